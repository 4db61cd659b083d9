/*
 * Routes the two buttons of the sign-in screen's merge-failed dialog: kind 1 starts the merge
 * again through the screen's view model, and any other kind closes the screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.melvario.metronome.sync.SignInActivity;

/**
 * Buttons of the sign-in screen's "merge failed" dialog. kind 1: retry the merge with the same
 * sign-in; kind 2: give up and close the screen.
 */
public final class DialogAction implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;

    public DialogAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SignInActivity activity = (SignInActivity) owner;
        if (kind == 1) {
            // The view model's own stored callback is passed back in, so the retry runs with the
            // callback the view model already holds.
            activity.signInViewModel.startMerge(activity.signInViewModel.callback);
        } else {
            activity.finish();
        }
    }
}
