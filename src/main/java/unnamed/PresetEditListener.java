/*
 * One class serving two listener roles chosen by kind. Each method casts owner to
 * PresetEditFragment or to PresetControls, so an instance must only receive the calls of its own
 * role. The fragment role updates the title field and the save button, and moves modified-state
 * changes to the UI thread through ModifiedStateRunnable. The BPM role forwards dial changes to
 * setBpm as user-defined.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Kind 6: the edit state's listener on the preset edit screen (title field, save button shown
 * while modified); owner is the PresetEditFragment. Kind 7: the BPM dial's listener; owner is the
 * screen's PresetControls.
 */
public final class PresetEditListener implements BpmListener {
    public final Object owner;
    public final int kind;

    public PresetEditListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** Shows title in the title field unless it already holds it. */
    public final void setTitle(String title) {
        PresetEditFragment fragment = (PresetEditFragment) owner;
        // Skipping equal text avoids rewriting what the field already shows; title must not be
        // null.
        if (fragment.titleEdit != null && !title.equals(fragment.titleEdit.getText().toString())) {
            fragment.titleEdit.setText(title);
        }
    }

    /** Posted to the UI thread; dropped when the fragment has no activity. */
    public final void onModifiedChanged(boolean modified) {
        Activity activity = ((PresetEditFragment) owner).getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ModifiedStateRunnable(this, modified, 1));
        }
    }

    /** The save button shows only while the edit differs from the stored preset. */
    public final void showModified(boolean modified) {
        PresetEditFragment fragment = (PresetEditFragment) owner;
        PresetControls controls = fragment.controllers;
        if (controls != null && controls.saveButton != null) {
            controls.saveButton.setVisibility(modified ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBpmChanged(int bpm) {
        ((PresetControls) owner).setBpm(bpm, true);
    }

    @Override
    public void step(int delta) {
        PresetControls controls = (PresetControls) owner;
        // Steps from the rounded shown tempo, so 120.4 stepped by +1 gives 121 before clamping.
        controls.setBpm(Math.round(controls.bpm) + delta, true);
    }
}
