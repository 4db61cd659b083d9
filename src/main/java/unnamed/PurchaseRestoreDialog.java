package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melvario.metronome.R;

/**
 * Tells the user that the store is asked for their purchases; the licence status updates the
 * screens when the answer comes.
 */
public class PurchaseRestoreDialog extends DialogFragment {

    public static void show(FragmentManager fm) {
        // Showing after the state is saved would throw, so the notice is skipped then.
        if (fm.isStateSaved()) {
            return;
        }
        new PurchaseRestoreDialog().show(fm, "purchase_restore");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.restore_purchases_title)
                .setMessage(R.string.restore_purchases_msg)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
