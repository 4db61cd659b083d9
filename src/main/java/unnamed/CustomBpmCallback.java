/*
 * Continues the key-mapping flow once a BPM step is entered, sending it to one of three
 * KeyMapActivity paths by kind.
 */
package unnamed;

import com.melvario.metronome.settings.KeyMapActivity;

/**
 * Receives the step typed into KeyMapActivity's custom BPM dialog. Kind 0 goes on to choose the
 * key, 1 to MIDI learning, 2 to the mapping whose action a key list row changes.
 */
public final class CustomBpmCallback {
    public final KeyMapActivity activity;
    public final MappedAction action;
    public final int kind;
    /**
     * Kind 2 reads this, so it must be set before onIncrement runs.
     */
    public KeyMapping mapping;

    public CustomBpmCallback(KeyMapActivity activity, MappedAction action, int kind) {
        this.activity = activity;
        this.action = action;
        this.kind = kind;
    }

    public final void onIncrement(int bpmIncrement) {
        if (kind == 2) {
            DialogChoiceListener.change(activity, mapping, action, bpmIncrement);
        } else if (kind == 1) {
            activity.startMidiLearning(action, bpmIncrement);
        } else {
            activity.showAddKeyMappingDialog(action, bpmIncrement);
        }
    }
}
