/*
 * Forwards a dismiss event to the owning DialogFragment's onDismiss, passing the fragment's
 * current dialog instead of the interface the event carries.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final androidx.fragment.app.DialogFragment owner;

    public DialogDismissListener(androidx.fragment.app.DialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        androidx.fragment.app.DialogFragment owner = this.owner;
        Dialog dialog = owner.getDialog();
        // No call is made when the fragment has no dialog.
        if (dialog != null) {
            owner.onDismiss(dialog);
        }
    }
}
