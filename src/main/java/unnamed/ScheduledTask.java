/*
 * The task is itself the AtomicReference that holds the scheduler's Disposable. run completes the
 * observer, and dispose swaps in the disposed marker and disposes whatever was held.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The scheduled run of a DelayedObserver. It holds the scheduler's handle so disposing it
 * cancels the pending run.
 */
public final class ScheduledTask extends AtomicReference<Disposable> implements Runnable, Disposable {
    public final DelayedObserver observer;

    public ScheduledTask(DelayedObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        this.observer.complete();
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        // Reports disposed only once the held reference is the shared disposed marker, not merely
        // when it is null.
        return DisposableHelper.isDisposed(get());
    }
}
