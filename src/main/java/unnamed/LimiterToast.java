/*
 * Gives the calling worker thread a looper, sends the toast, posts a delayed task to that looper
 * and then runs the loop, so show blocks until the loop ends.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.acra.config.LimiterConfiguration;
import org.acra.util.ToastSender;

/**
 * The toast ACRA's report limiter shows when it drops a crash report, run on a worker thread:
 * that thread gets a looper for the toast, which quits again after four seconds.
 */
public final class LimiterToast {
    private LimiterToast() {
    }

    public static void show(Context context, LimiterConfiguration config) {
        // Looper.prepare throws if the thread already has a looper, so show must never be called
        // on the main thread.
        Looper.prepare();
        ToastSender.sendToast(context, config.getIgnoredCrashToast(), 1);
        Looper looper = Looper.myLooper();
        if (looper != null) {
            new Handler(looper).postDelayed(new DispatchRunnable(looper, 11), 4000L);
            Looper.loop();
        }
    }
}
