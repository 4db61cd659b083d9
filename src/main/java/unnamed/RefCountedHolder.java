/*
 * Tracks a reference count and a current value. It calls hooks on the first acquire, on the last
 * release, and whenever the value is replaced or cleared.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class RefCountedHolder implements ItemChangeListener {

    public volatile Object value;

    @Override
    public final void onDone() {
        // Only the step from 1 to 0 releases. Extra onDone calls push the count negative without
        // firing again.
        if (refCount.decrementAndGet() == 0) {
            onLastRelease();
            onItemRemoved(value);
        }
    }

    @Override
    public final void onItemAdded(Object obj) {
        if (this.value != null) {
            onValueCleared(this.value);
        }
        this.value = obj;
        if (this.value != null) {
            onValueSet();
        }
    }

    @Override
    public final void onItemRemoved(Object obj) {
        // An identity check ensures only the value still held gets cleared.
        if (this.value == obj) {
            onItemAdded(null);
            this.value = null;
        }
    }

    public abstract void onFirstAcquire();

    public abstract void onLastRelease();

    public abstract void onValueCleared(Object obj);

    public abstract void onValueSet();

    public final AtomicInteger refCount = new AtomicInteger(0);

    public final void acquire() {
        if (refCount.incrementAndGet() == 1) {
            // Runs only on the acquire that brings the count up from zero.
            onFirstAcquire();
        }
    }
}
