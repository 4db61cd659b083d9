/*
 * Each constant makes its own KeyActionHandler from its kind number when the enum loads, so every
 * action keeps one fixed handler. Kinds are not ordinals: PLAY_PAUSE has ordinal 0 and kind 12.
 */
package unnamed;

/**
 * What a mapped key or MIDI message does. Stored by name in key_mappings.action; the order is the
 * one the old integer column used (see migration step 8).
 */
public enum MappedAction {
    PLAY_PAUSE(12),
    STOP(21),
    INCREASE_BPM_1(22),
    INCREASE_BPM_5(23),
    INCREASE_BPM_CUSTOM(24),
    DECREASE_BPM_1(11),
    DECREASE_BPM_5(13),
    DECREASE_BPM_CUSTOM(14),
    TAP_TEMPO(15),
    NEXT_SECTION(16),
    PREVIOUS_SECTION(17),
    NEXT_SONG(18),
    PREVIOUS_SONG(19),
    NONE(20);

    /** Runs the action for a mapping (the kind of KeyActionHandler; 11 falls to its default, -1 bpm). */
    public final KeyActionHandler handler;

    MappedAction(int kind) {
        this.handler = new KeyActionHandler(kind);
    }
}
