package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.melvario.metronome.R;

/**
 * Wires the MIDI export prompt's buttons once it shows, so a wrong bar count keeps it open: Save
 * goes to activityCallback, Share to patternCallback, each with the pattern name and the number of
 * bars (1 to 1000). The count is kept for the next export (SettingsReader kind 0).
 */
public final class ExportDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final Activity activity;
    public final TextInputLayout layout;
    public final PatternActivityCallback activityCallback;
    public final String patternName;
    public final PatternCallback patternCallback;

    public ExportDialogShowListener(AlertDialog dialog, Activity activity, TextInputLayout layout,
                                    PatternActivityCallback activityCallback, String patternName, PatternCallback patternCallback) {
        this.dialog = dialog;
        this.activity = activity;
        this.layout = layout;
        this.activityCallback = activityCallback;
        this.patternName = patternName;
        this.patternCallback = patternCallback;
    }

    @Override
    public final void onShow(DialogInterface d) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int bars = readBars();
                if (bars > 0) {
                    dialog.dismiss();
                    activityCallback.onExport(patternName, bars);
                }
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int bars = readBars();
                if (bars > 0) {
                    dialog.dismiss();
                    patternCallback.onExport(activity, patternName, bars);
                }
            }
        });
    }

    /** The typed bar count, or 0 after showing the error for an empty or wrong one. */
    public final int readBars() {
        EditText editText = layout.getEditText();
        int bars = 0;
        try {
            bars = editText == null ? 0 : Integer.parseInt(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            bars = 0;
        }
        if (bars <= 0 || bars > 1000) {
            layout.setError(activity.getString(R.string.bars_error));
            return 0;
        }
        layout.setError(null);
        new SettingsReader(activity, 0).write(bars);
        return bars;
    }
}
