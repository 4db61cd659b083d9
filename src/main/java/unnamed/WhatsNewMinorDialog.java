/*
 * Dialog fragment that shows a titled message with one OK button.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melvario.metronome.R;

/**
 * Short "what's new" note after a minor update.
 */
public final class WhatsNewMinorDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached. The null listener means OK only
        // dismisses the dialog.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.whats_new_title)
                .setMessage(R.string.whats_new_minor_msg)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
