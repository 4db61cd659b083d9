/*
 * Pairs an AtomicInteger count of unfinished tasks with a plain object used as the monitor to wait
 * on.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts tasks still running; whoever waits on lock is notified when the count reaches zero
 * (PrefsTaskRunner kind 12 runs one task and counts it down).
 */
public final class PendingTaskTracker {
    public final AtomicInteger pending = new AtomicInteger();
    public final Object lock = new Object();
}
