/*
 * Single-method mapping from a time in microseconds to a position.
 */
package unnamed;

/**
 * Maps a time to a sample position.
 */
public interface SeekPositionMapper {
    long a(long timeUs);
}
