/*
 * Runnable posted after a failed account deletion. It hides the progress overlay and, if the
 * activity is still alive, shows an alert whose message depends on kind.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvario.metronome.R;

/**
 * Account deletion did not go through (run on the UI thread): the progress overlay goes away and
 * the user is told why, so they can try again. kind 0: the server refused or there was no
 * matching account; 1: the server could not be reached; 2: the sign-in account could not be
 * removed.
 */
public final class DeleteAccountRetry implements Runnable {
    public final DeleteAccountConfirmFragment fragment;
    public final Activity activity;
    public final int kind;

    public DeleteAccountRetry(DeleteAccountConfirmFragment fragment, Activity activity, int kind) {
        this.fragment = fragment;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The overlay is hidden before the liveness check, so it is cleared even when no dialog
        // can be shown.
        if (fragment.progressOverlay != null) {
            fragment.progressOverlay.setVisibility(View.GONE);
        }
        // Showing a dialog on a finishing or destroyed activity can fail, so the message is
        // skipped in that case.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Only kind 1 gets the network message; kinds 0 and 2 share the general failure text.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.delete_account)
                .setMessage(kind == 1 ? R.string.delete_account_network_error : R.string.delete_account_failed)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
