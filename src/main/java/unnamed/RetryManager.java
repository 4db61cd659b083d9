/*
 * Holds one pluggable Scheduler, fixed at construction, that turns a session and a tag into a
 * planned retry.
 */
package unnamed;

/**
 * Owns the scheduler that plans a ConnectionRetrier's next retry; schedule returns the
 * RetryHandle of the planned retry.
 */
public final class RetryManager {
    public interface Scheduler {
        /**
         * The result is typed Object, so callers cast it to the handle they expect.
         */
        Object schedule(RetrySession session, Object tag);
    }

    public final Scheduler retryScheduler;

    public RetryManager(Scheduler retryScheduler) {
        this.retryScheduler = retryScheduler;
    }
}
