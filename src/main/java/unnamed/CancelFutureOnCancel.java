/*
 * Cancellation hook that cancels a scheduled future when onCancel fires; the Throwable passed in
 * is ignored.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class CancelFutureOnCancel implements Cancellable {
    public final ScheduledFuture future;

    public CancelFutureOnCancel(ScheduledFuture future) {
        this.future = future;
    }

    @Override
    public final void onCancel(Throwable th) {
        // Passing false lets a task that is already running finish instead of interrupting it.
        this.future.cancel(false);
    }

    @Override
    public final String toString() {
        return "CancelFutureOnCancel[" + this.future + "]";
    }
}
