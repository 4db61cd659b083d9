/*
 * Applies the action picked in a key row's change-action dialog. A plain action replaces the
 * mapping at once through change, while a custom-step action first opens the step dialog, whose
 * callback carries the mapping.
 */
package unnamed;

import android.content.DialogInterface;

import com.melvario.metronome.settings.KeyMapActivity;

import java.util.List;

/**
 * Kind 1: the "change action" picker of a key list row (KeyMappingClickListener). The mapping keeps
 * its key and mode and takes the chosen action; the custom steps ask for the step first.
 */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final KeyMapActivity activity;
    public final List actions;
    public final KeyMapping mapping;

    public DialogChoiceListener(int kind, KeyMapActivity activity, List actions, KeyMapping mapping) {
        this.kind = kind;
        this.activity = activity;
        this.actions = actions;
        this.mapping = mapping;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the row index of the picked item, so actions must be in the same order as the
        // rows the picker showed.
        MappedAction chosen = (MappedAction) actions.get(which);
        if (KeyMapActivity.isCustomBpmAction(chosen)) {
            // The mapping rides on the callback, so the change can only happen once the step
            // dialog answers.
            CustomBpmCallback callback = new CustomBpmCallback(activity, chosen, 2);
            callback.mapping = mapping;
            activity.showCustomBpmDialog(callback);
        } else {
            change(activity, mapping, chosen, 0);
        }
    }

    /**
     * Builds a new KeyMapping that keeps the old key code and mode and takes the new action and
     * step; plain actions come here with step 0.
     */
    public static void change(KeyMapActivity activity, KeyMapping mapping, MappedAction action, int bpmIncrement) {
        activity.viewModel.keyMappingRegistry.put(new KeyMapping(mapping.keyCode, action, mapping.mode, bpmIncrement));
        // The refresh makes the list show the new action; without it the row keeps its old text.
        activity.viewModel.refresh();
    }
}
