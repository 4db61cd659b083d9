/*
 * Builds an alert whose re-offer button opens RemoveAdsDialogFragment on the parent fragment
 * manager with the source "expiry_reoffer"; the cancel button only closes it.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melvario.metronome.R;

/**
 * Offered once after an ad-free period ended: watch another ad for more ad-free time.
 */
public final class AdFreeExpiryDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so the
        // dialog can only be built while hosted.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.ad_free_expired_title)
                .setMessage(R.string.ad_free_expired_msg)
                .setPositiveButton(R.string.ad_free_expired_again, (dialog, which) -> RemoveAdsDialogFragment.newInstance("expiry_reoffer")
                        .show(getParentFragmentManager(), "RemoveAdsDialogFragment"))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
