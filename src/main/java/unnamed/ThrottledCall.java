/*
 * Throttles by the elapsed-realtime clock, which keeps counting in deep sleep and ignores
 * wall-clock changes.
 */
package unnamed;

import android.os.SystemClock;

/**
 * Runs its task at most once per interval of `seconds` seconds; calls in between are dropped.
 */
public final class ThrottledCall implements Runnable {
    public final Runnable task;
    public final int seconds;
    public long lastRun = -1L;

    public ThrottledCall(Runnable task, int seconds) {
        this.task = task;
        this.seconds = seconds;
    }

    @Override
    public final synchronized void run() {
        long now = SystemClock.elapsedRealtime();
        // A lastRun of -1 marks "never run", so the first call always passes. With seconds 5,
        // calls at 0 s and 4.9 s give one run, and a call at 5 s gives another.
        if (lastRun >= 0 && now - lastRun < seconds * 1000L) {
            return;
        }
        lastRun = now;
        task.run();
    }
}
