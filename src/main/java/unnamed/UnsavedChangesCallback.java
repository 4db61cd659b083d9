/*
 * Handles system back for the exercise editor the same way its up button does.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.melvario.metronomepro.activities.ExerciseEditActivity;

/**
 * System back on ExerciseEditActivity: like its up button, it asks to save when something changed
 * and otherwise just closes the screen.
 */
public final class UnsavedChangesCallback extends OnBackPressedCallback {
    public final ExerciseEditActivity activity;

    public UnsavedChangesCallback(ExerciseEditActivity activity) {
        // true registers the callback as enabled, so it takes back presses as soon as it is added.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        // With unsaved changes the screen stays open and the save dialog is shown; finish runs
        // only when nothing changed.
        if (activity.hasUnsavedChanges()) {
            CommonUtils.showSaveChangesDialog(activity, activity);
        } else {
            activity.finish();
        }
    }
}
