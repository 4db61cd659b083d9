/*
 * Shows the rating dialog when it runs, but only under safe conditions.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Posted by the startup dialogs. Kind 1 shows the rate prompt if the main screen is still in
 * front and no prompt is showing.
 */
public final class RateRunnable implements Runnable {
    public final int kind;
    public final MainScreenActivity activity;

    public RateRunnable(MainScreenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The RESUMED check avoids showing the fragment on a screen that is no longer in front.
        // Using the same "rate_me" tag for both the lookup and show() stops a second copy from
        // appearing. The kind is not read here.
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)
                && activity.getSupportFragmentManager().findFragmentByTag("rate_me") == null) {
            new RateDialogFragment().show(activity.getSupportFragmentManager(), "rate_me");
        }
    }
}
