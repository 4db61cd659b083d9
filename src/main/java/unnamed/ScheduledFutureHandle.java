package unnamed;

import java.util.concurrent.ScheduledFuture;

/**
 * Wraps a ScheduledFuture so that a() cancels it with cancel(false). A run already in progress
 * finishes without being interrupted.
 */
public final class ScheduledFutureHandle implements jn0 {

    public final ScheduledFuture future;

    public ScheduledFutureHandle(ScheduledFuture scheduledFuture) {
        future = scheduledFuture;
    }

    @Override
    public final void a() {
        future.cancel(false);
    }

    @Override
    public final String toString() {
        return "DisposableFutureHandle[" + future + "]";
    }
}
