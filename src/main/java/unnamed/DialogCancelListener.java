/*
 * Handles the buttons and the dismissal of the key-map screen's dialogs: each kind either ends
 * MIDI learning, resets the keyboard mappings or removes the shown mode's MIDI mappings, then
 * refreshes the view model so the list shows the change.
 */
package unnamed;

import android.content.DialogInterface;

import com.melvario.metronome.settings.KeyMapActivity;

/**
 * Dialog buttons and dismissal of KeyMapActivity. Kind 0 (dismissed learn dialog) and 2 (its
 * cancel button) end MIDI learning; 1 resets the keyboard mappings to the defaults; 3 removes the
 * MIDI mappings of the shown mode.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    public final KeyMapActivity activity;
    public final int kind;

    public DialogCancelListener(KeyMapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        KeyMapActivity activity = this.activity;
        // Every kind other than 1 and 3 falls to the default, so kinds 0 and 2 both end MIDI
        // learning here with true.
        switch (kind) {
            case 1:
                activity.viewModel.keyMappingRegistry.resetDefaults();
                activity.viewModel.refresh();
                return;
            case 3: {
                MappingRepository repository = activity.viewModel.repository;
                repository.clearMode(activity.viewModel.getMode());
                // Saving straight after clearing makes the removal last; without it only the
                // in-memory repository would change.
                repository.save();
                activity.viewModel.refresh();
                return;
            }
            default:
                activity.stopMidiLearning(true);
                return;
        }
    }

    /**
     * Dismissal ignores the kind and always passes false, unlike the button path, which passes
     * true.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dialog is already going.
        activity.stopMidiLearning(false);
    }
}
