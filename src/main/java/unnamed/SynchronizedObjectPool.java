/*
 * Object pool that runs acquire and release under one private lock, so only one thread at a time
 * works on the base pool's state.
 */
package unnamed;

public final class SynchronizedObjectPool extends BasicObjectPool {
    public final Object lock = new Object();

    public SynchronizedObjectPool(int i) {
        super(i);
    }

    @Override
    public final boolean release(Object obj) {
        boolean release;
        // Rejects a null object with NullPointerException before the lock is taken.
        obj.getClass();
        synchronized (this.lock) {
            release = super.release(obj);
        }
        return release;
    }

    @Override
    public final Object acquire() {
        Object acquire;
        synchronized (this.lock) {
            acquire = super.acquire();
        }
        return acquire;
    }
}
