/*
 * Attaches the click listeners to the prompt's positive and neutral buttons only once the dialog
 * is shown, because getButton returns null before that. A listener set this way replaces the
 * dialog's own handling, which would dismiss it on any click, so each MultiActionClickListener
 * decides when the dialog closes.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Wires the MIDI export prompt's buttons once it shows, so a wrong bar count keeps it open: Save
 * (MultiActionClickListener mode 1, activityCallback) and Share (mode 2, patternCallback).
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
        // Both listeners get the same dialog, layout and name and differ only in callback and
        // mode; note that the two constructors take the name and the callback in opposite order.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                new MultiActionClickListener(activity, layout, activityCallback, patternName, dialog, 1));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(
                new MultiActionClickListener(activity, layout, patternName, patternCallback, dialog, 2));
    }
}
