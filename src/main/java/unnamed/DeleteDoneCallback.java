/*
 * Shows a short snackbar naming the deleted item on the host's activity.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;
import com.melvario.metronome.R;

/**
 * Tells the user on the row menu's screen that an item was deleted (the lists follow the
 * database by themselves).
 */
public final class DeleteDoneCallback {
    public final RowMenuHost host;

    public DeleteDoneCallback(RowMenuHost host) {
        this.host = host;
    }

    public void onDeleted(String name) {
        // host.activity must be an ActivityContext, or this cast throws.
        ActivityContext activity = (ActivityContext) host.activity;
        // The screen may be gone by the time the delete finished.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The snackbar is anchored to the content view, and the name is filled into the
        // item_deleted string.
        Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.item_deleted, name), Snackbar.LENGTH_SHORT).show();
    }
}
