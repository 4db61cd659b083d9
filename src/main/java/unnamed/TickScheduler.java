/*
 * Keeps at most one task, tracked by identity under this object's lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs one delayed task on the main looper. Scheduling again replaces the pending task;
 * isScheduled tells whether one is still waiting.
 */
public final class TickScheduler {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pending;

    public final synchronized void schedule(long delayMs, Runnable task) {
        // cancel clears every callback and message on this handler, not only the one posted last.
        cancel();
        pending = task;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (TickScheduler.this) {
                    // A run that was replaced or cancelled after posting finds pending changed and
                    // returns. The task itself runs outside the lock, so it can schedule again
                    // without blocking.
                    if (pending != task) {
                        return;
                    }
                    pending = null;
                }
                task.run();
            }
        }, Math.max(0L, delayMs));
    }

    public final synchronized void cancel() {
        pending = null;
        handler.removeCallbacksAndMessages(null);
    }

    public final synchronized boolean isScheduled() {
        return pending != null;
    }
}
