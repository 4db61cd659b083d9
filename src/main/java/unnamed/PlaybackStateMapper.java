/*
 * Static, stateless index conversions.
 */
package unnamed;

/**
 * Maps a RenderConfig type (1, 2 or 3) to its slot in the mixer's per-type array, and a playback
 * state (1 stopped, 2 playing, 3 paused) to its ordinal.
 */
public final class PlaybackStateMapper {
    private PlaybackStateMapper() {
    }

    public static int indexOf(int type) {
        // Out-of-range types are clamped: 0 or below gives slot 0, and 4 or above gives slot 2.
        return Math.max(0, Math.min(2, type - 1));
    }

    public static int ordinalOf(int playbackState) {
        // No clamping here: a state outside 1..3 yields an index outside 0..2.
        return playbackState - 1;
    }
}
