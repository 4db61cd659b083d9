/*
 * Sends a cancelled dialog down the same path as a refusal by calling goToSyncOrFinish on the
 * sign-in activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.melvario.metronome.sync.SignInActivity;

/**
 * Cancelling the merge question counts as "no": sign-in goes on without merging.
 */
public final class SignInCancelListener implements DialogInterface.OnCancelListener {
    public final SignInActivity activity;

    public SignInCancelListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.goToSyncOrFinish();
    }
}
