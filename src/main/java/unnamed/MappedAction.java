package unnamed;

/**
 * What a mapped key or MIDI message does. Stored by name in key_mappings.action; the order is the
 * one the old integer column used (see migration step 8).
 */
public enum MappedAction {
    PLAY_PAUSE,
    STOP,
    INCREASE_BPM_1,
    INCREASE_BPM_5,
    INCREASE_BPM_CUSTOM,
    DECREASE_BPM_1,
    DECREASE_BPM_5,
    DECREASE_BPM_CUSTOM,
    TAP_TEMPO,
    NEXT_SECTION,
    PREVIOUS_SECTION,
    NEXT_SONG,
    PREVIOUS_SONG,
    NONE
}
