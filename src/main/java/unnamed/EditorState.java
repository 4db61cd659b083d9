/*
 * Immutable carrier of one Preset, fixed when constructed.
 */
package unnamed;

/**
 * Saved state of the metronome tab's model, restored once a screen is attached.
 */
public final class EditorState {
    public final Preset preset;

    public EditorState(Preset preset) {
        this.preset = preset;
    }
}
