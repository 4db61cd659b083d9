package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PooledObject extends PoolEntryBase {
    public static PooledObject head;
    public static final ObjectPool pool = new ObjectPool();

    static {
        pool.items = new PooledObject[8];
    }

    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition condition = lock.newCondition();

    public int index = -1;

    public static final long TIMEOUT_MILLIS = 60_000L;
    /**
     * 60,000 ms times 1,000,000 gives 60,000,000,000 ns.
     */
    public static final long TIMEOUT_NANOS = TIMEOUT_MILLIS * 1_000_000L;

    public int state = 0;
    public long lastUsedNanos;

    // does nothing when there is neither a timeout nor a deadline
    public final void enqueue() {
        if ((timeout == 0) && (!hasDeadline)) {
            return;
        }
        lock.lock();
        try {
            // State 0 means not queued, so a second enqueue without a release in between throws.
            if (state != 0) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            state = 1;
            PoolQueue.insert(this);
        } finally {
            lock.unlock();
        }
    }

    // Hook for subclasses; does nothing by default.
    public void onReleased() {
    }

    // clears the state; returns true if it was 2
    public final boolean release() {
        lock.lock();
        try {
            int oldState = state;
            state = 0;
            // State is reset to 0 on every call, but only an entry in state 1 goes back to the
            // pool.
            if (oldState == 1) {
                // was queued; take it out of the pool
                pool.recycle(this);
            }
            // State 2 is never set in this class; true is returned only when other code has set
            // it.
            return oldState == 2;
        } finally {
            lock.unlock();
        }
    }
}
