/*
 * Moves step reports from the calling thread onto the activity's UI thread. It posts a runnable
 * that calls the listener with the captured bar, step, time and caught-up flag.
 */
package unnamed;

import android.app.Activity;

/**
 * Hands the played steps of drums mode (bar, step, time, caught up) to the rhythm editor on the
 * main thread; the editor lights the step in its grid and flashes.
 */
public final class PagerHelper {
    public final Activity activity;
    public final EditorListener listener;

    public PagerHelper(Activity activity, EditorListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public final void forward(final int bar, final int step, final long time, final boolean caughtUp) {
        // Without an activity the step is dropped, since there is no UI thread to post to.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onStep(bar, step, time, caughtUp);
            }
        });
    }
}
