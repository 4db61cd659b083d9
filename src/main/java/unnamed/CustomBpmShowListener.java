/*
 * Installs validation on the custom BPM dialog's OK button. The button exists only once the dialog
 * is shown, so the work is done in onShow. Setting the listener directly on the button replaces
 * AlertDialog's own handler, which always dismisses. That is what lets a bad value keep the dialog
 * open while MultiActionClickListener checks the input and passes a good step to the callback.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.melvario.metronome.settings.KeyMapActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Once the custom BPM dialog shows, its OK button checks the step (MultiActionClickListener mode
 * 0: 1 to 100): a bad value shows an error on the field and the dialog stays; a good one closes it
 * and goes to the callback.
 */
public final class CustomBpmShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final CustomBpmCallback callback;
    public final KeyMapActivity activity;
    public final TextInputEditText input;
    public final TextInputLayout layout;

    public CustomBpmShowListener(AlertDialog dialog, CustomBpmCallback callback, KeyMapActivity activity, TextInputEditText input, TextInputLayout layout) {
        this.dialog = dialog;
        this.callback = callback;
        this.activity = activity;
        this.input = input;
        this.layout = layout;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                new MultiActionClickListener(dialog, callback, activity, input, layout));
    }
}
