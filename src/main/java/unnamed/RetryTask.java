/*
 * Wraps a Callable in a FutureTask and reports back to the owning SignInLoadTask when the future
 * finishes.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * The future that runs a SignInLoadTask's work; if it ends without the work having started (it
 * was cancelled first), the task still posts its (empty) result.
 */
public final class RetryTask extends FutureTask {
    public final SignInLoadTask task;

    public RetryTask(SignInLoadTask task, Callable work) {
        super(work);
        this.task = task;
    }

    @Override
    protected final void done() {
        // done runs after success, failure and cancellation alike, so the started flag is what
        // tells a cancel-before-start apart from a finished run.
        if (!task.started.get()) {
            task.postResult(null);
        }
    }
}
