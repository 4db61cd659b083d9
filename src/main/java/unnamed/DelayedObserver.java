/*
 * Stores the scheduled task's Disposable in itself as an AtomicReference. Disposing goes through
 * DisposableHelper, which swaps in the disposed marker and disposes the held task.
 */
package unnamed;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Completes the downstream observer when the delayed task fires; disposing cancels the task.
 */
public final class DelayedObserver extends AtomicReference<Disposable> implements Disposable {
    public final CompletableObserver downstream;
    public final int kind;

    public DelayedObserver(CompletableObserver downstream, int kind) {
        this.downstream = downstream;
        this.kind = kind;
    }

    public final void complete() {
        // The check keeps onComplete from reaching a downstream that has already disposed.
        if (!isDisposed()) {
            this.downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
