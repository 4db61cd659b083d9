package unnamed;

import com.melvario.metronome.settings.KeyMapActivity;

/**
 * Receives the step typed into KeyMapActivity's custom BPM dialog. Kind 0 goes on to choose the
 * key, 1 to MIDI learning.
 */
public final class CustomBpmCallback {
    public final KeyMapActivity activity;
    public final MappedAction action;
    public final int kind;

    public CustomBpmCallback(KeyMapActivity activity, MappedAction action, int kind) {
        this.activity = activity;
        this.action = action;
        this.kind = kind;
    }

    public final void onIncrement(int bpmIncrement) {
        if (kind == 1) {
            activity.startMidiLearning(action, bpmIncrement);
        } else {
            activity.showAddKeyMappingDialog(action, bpmIncrement);
        }
    }
}
