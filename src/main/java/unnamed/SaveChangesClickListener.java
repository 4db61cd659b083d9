/*
 * One instance serves each dialog button. onClick ignores which button was pressed and acts on the
 * stored action, and any value other than 0 finishes the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Button listener of the save-changes dialog: action 0 saves, action 1 discards by closing the
 * editor screen.
 */
public final class SaveChangesClickListener implements DialogInterface.OnClickListener {
    public final SaveChangesListener listener;
    public final int action;

    public SaveChangesClickListener(SaveChangesListener listener, int action) {
        this.listener = listener;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action == 0) {
            listener.onSaveChanges();
        } else {
            ((Activity) listener).finish();
        }
    }
}
