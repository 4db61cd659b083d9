/*
 * The default body does nothing, so implementers override onBeatClicked only when they act on
 * taps.
 */
package unnamed;

/**
 * Told when a beat of a BeatIndicator is tapped (1-based beat number), so the owner can change
 * that beat's accent.
 */
public interface BeatListener {
    default void onBeatClicked(int beatNumber) {
    }
}
