/*
 * Runs one of three preset edit screen actions, chosen by kind at construction. The activity is
 * read when the action runs, not when it is built; kind 0 and the finishing kinds do nothing
 * without it, while kind 1 does not use it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.melvario.metronome.R;

/**
 * The preset edit screen's actions: kind 0 opens the beat editor over the beat overview, kind 1
 * saves the edited preset, kind 2 closes the screen once the preset is saved.
 */
public final class PresetEditAction implements Runnable {
    public final PresetEditFragment fragment;
    public final int kind;

    public PresetEditAction(PresetEditFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Activity activity = fragment.getActivity();
        switch (kind) {
            case 0: {
                View root = fragment.getView();
                // The beat overview is the shared element of the transition to the editor.
                if (activity instanceof BeatEditorHost && root != null) {
                    View overview = root.findViewById(R.id.beat_overview);
                    ((BeatEditorHost) activity).showBeatEditor(overview != null ? overview : root);
                }
                return;
            }
            case 1:
                fragment.hideKeyboard();
                // The same call the back dialog's Save makes; here the keyboard is hidden first.
                fragment.onPresetSelected(null, null);
                return;
            // Every kind other than 0 and 1 finishes the activity.
            default:
                if (activity != null) {
                    activity.finish();
                }
        }
    }
}
