/*
 * Runnable that forwards its stored target, duration, flag and listener to N0.a, with kind
 * choosing the overload. Kind 0 passes the callback as a View, and any other kind passes it as an
 * Activity. A callback of the wrong type throws ClassCastException when the task runs.
 */
package unnamed;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.N0;

public final class ViewDispatchTask implements Runnable {

    public final N0 target;
    public final KeyEvent.Callback callback;
    public final long duration;
    public final boolean flag;
    public final com.inmobi.media.oj listener;
    public final int kind;  // Used in the case statement to differentiate functionality

    // Constructor to initialize the task with the parameters
    public ViewDispatchTask(N0 target, KeyEvent.Callback callback, long duration, boolean flag, com.inmobi.media.oj listener, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.duration = duration;
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                N0.a(this.target, (View) this.callback, this.duration, this.flag, this.listener);
                break;
            // Every non-zero kind takes this branch.
            default:
                N0.a(this.target, (Activity) this.callback, this.duration, this.flag, this.listener);
                break;
        }
    }

}
