package unnamed;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvario.metronome.R;
import com.melvario.metronome.settings.KeyMapActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Once the custom BPM dialog shows, its OK button checks the step (1 to 100): a bad value shows
 * an error on the field and the dialog stays; a good one closes it and goes to the callback.
 */
public final class CustomBpmShowListener implements DialogInterface.OnShowListener, View.OnClickListener {
    public static final int MAX_INCREMENT = 100;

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
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        layout.setError(null);
        Editable text = input.getText();
        int value = -1;
        if (text != null) {
            try {
                value = Integer.parseInt(text.toString().trim());
            } catch (NumberFormatException e) {
                value = -1;
            }
        }
        if (value < 1 || value > MAX_INCREMENT) {
            layout.setError(activity.getString(R.string.invalid_number));
            return;
        }
        dialog.dismiss();
        callback.onIncrement(value);
    }
}
