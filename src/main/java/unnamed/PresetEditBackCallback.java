/*
 * Back handler for the preset edit screen that asks before dropping unsaved changes. It starts
 * enabled; setOn toggles it and dispose detaches it, through the DisposableResource contract. With
 * no edit state, or an unmodified edit, Back finishes the activity. Otherwise a dialog offers
 * Save, which calls onPresetSelected(null, null), or Discard, which finishes the activity.
 */
package unnamed;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import com.melvario.metronome.R;

/**
 * Kind 1: Back on the preset edit screen. Enabled while the screen's active flag is on. With
 * unsaved changes it asks whether to save them (save, then close; or discard and close); with
 * none it closes the screen.
 */
public final class PresetEditBackCallback extends OnBackPressedCallback implements DisposableResource {
    public final PresetEditFragment fragment;
    public final int kind;

    public PresetEditBackCallback(PresetEditFragment fragment, int kind) {
        // true means enabled from the start, so Back is intercepted before setOn is first called.
        super(true);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        final Activity activity = fragment.getActivity();
        // Without an activity there is nothing to finish and nothing to show a dialog on, so Back
        // does nothing.
        if (activity == null) {
            return;
        }
        // Hidden before either path, so the keyboard does not stay up over the dialog or the
        // closing screen.
        fragment.hideKeyboard();
        PresetEditState editor = fragment.presetEditor;
        if (editor == null || !editor.isModified()) {
            activity.finish();
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setMessage(R.string.save_changes_message);
        builder.setPositiveButton(R.string.save, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                // Save does not finish the activity here; closing after the save is left to the
                // save path.
                fragment.onPresetSelected(null, null);
            }
        });
        builder.setNegativeButton(R.string.discard, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        builder.show();
    }

    @Override
    public void setOn(boolean on) {
        setEnabled(on);
    }

    @Override
    public void dispose() {
        remove();
    }
}
