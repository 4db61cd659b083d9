/*
 * Shows a long snackbar over the activity's content view with an undo action, and hands it back to
 * the caller.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.melvario.metronome.R;

/**
 * A snackbar telling of a change, with an undo action.
 */
public final class UndoSnackbar {
    private UndoSnackbar() {
    }

    public static Snackbar show(Activity activity, String text, View.OnClickListener undo) {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.undo, undo);
        snackbar.show();
        // Returned so the caller can dismiss it or attach callbacks.
        return snackbar;
    }
}
