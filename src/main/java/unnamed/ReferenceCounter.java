/*
 * Counts observers per table id under one lock: acquire adds one per listed id and release
 * subtracts one, and each returns true when any table crosses between zero and one, or when
 * changed or closed is already set. Neither method clears changed.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class ReferenceCounter {
    public final long[] counts;
    public final boolean[] active;

    public final ReentrantLock stateLock;
    public volatile boolean closed;
    public final ReentrantLock lock;
    public volatile boolean changed;

    public ReferenceCounter(int tableCount) {
        this.lock = new ReentrantLock();
        // Both arrays are indexed by table id, so ids must lie in 0 to tableCount - 1 or an
        // ArrayIndexOutOfBoundsException is thrown.
        this.counts = new long[tableCount];
        this.active = new boolean[tableCount];
        ReentrantLock stateLock = new ReentrantLock();
        this.stateLock = stateLock;
    }

    public final boolean acquire(int[] tableIds) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            boolean hasTransition = false;
            for (int tableId : tableIds) {
                long previousCount = this.counts[tableId];
                this.counts[tableId] = previousCount + 1;
                boolean isFirstObserver;
                // Only the 0 to 1 step counts, e.g. a count of 2 going to 3 adds nothing; a
                // repeated id such as [2, 2] from 0 flags on its first occurrence only.
                if (previousCount == 0) {
                    isFirstObserver = true;
                } else {
                    isFirstObserver = false;
                }
                if (isFirstObserver) {
                    this.changed = true;
                    hasTransition = true;
                }
            }
            // Checked after the loop, so every listed id is counted even when an earlier one
            // already decided the result.
            return hasTransition || this.changed || this.closed;
        } finally {
            lock.unlock();
        }
    }

    public final boolean release(int[] tableIds) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            boolean hasTransition = false;
            for (int tableId : tableIds) {
                long previousCount = this.counts[tableId];
                this.counts[tableId] = previousCount - 1;
                boolean isLastObserver;
                // The count is not clamped; releasing an id never acquired drops it to -1 without
                // reporting a transition.
                if (previousCount == 1) {
                    isLastObserver = true;
                } else {
                    isLastObserver = false;
                }
                if (isLastObserver) {
                    this.changed = true;
                    hasTransition = true;
                }
            }
            return hasTransition || this.changed || this.closed;
        } finally {
            lock.unlock();
        }
    }
}
