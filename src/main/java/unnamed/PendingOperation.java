/*
 * Ties a part count to a TaskCompletionSource guarded by lock; complete and setFailure both mark
 * finished and settle the task.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * An operation that completes after a number of parts have finished (SwitchRunnable case 3 counts
 * one part down per run under lock). It completes its task once, with null or with the failure.
 */
public final class PendingOperation {
    public final Object lock = new Object();
    public final TaskCompletionSource source = new TaskCompletionSource();
    public boolean finished;
    public long remaining;

    public PendingOperation(long parts) {
        this.remaining = parts;
    }

    // Callers hold lock.
    public final void complete() {
        finished = true;
        // trySetResult, unlike setResult, does nothing on a task that is already settled, so a
        // complete after a failure does not throw.
        source.trySetResult(null);
    }

    // Callers hold lock.
    public final void setFailure(Exception error) {
        finished = true;
        source.trySetException(error);
    }
}
