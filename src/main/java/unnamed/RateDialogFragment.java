/*
 * Builds the three-button rating dialog. Only the "rate" and "never" buttons write the preference
 * that stops future prompts.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melvario.metronome.R;

/**
 * Asks for a rating in the store. "Rate" opens the store page, "No thanks" stops asking
 * (rate_dontshowagain), "Later" asks again after the usual wait.
 */
public final class RateDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_msg)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    // The flag is written before the store is opened, so the prompt stops even
                    // when no store app can handle the link.
                    neverAgain();
                    Uri uri = Uri.parse("market://details?id=" + requireContext().getPackageName());
                    try {
                        // If no activity handles the intent, the exception is swallowed and the
                        // dialog simply closes.
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                    }
                })
                .setNeutralButton(R.string.rate_later, null)
                .setNegativeButton(R.string.rate_never, (dialog, which) -> neverAgain())
                .create();
    }

    public final void neverAgain() {
        // apply() commits the change to memory at once and writes it to disk in the background.
        FragmentDelegate.getRatePreferences(requireContext()).edit().putBoolean("rate_dontshowagain", true).apply();
    }
}
