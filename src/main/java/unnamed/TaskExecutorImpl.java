/*
 * Adapts a plain Executor to the TaskRunner interface by forwarding every task unchanged.
 * Threading and ordering are whatever the wrapped executor gives.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * The task runner over one executor; callers may also post to the executor directly.
 */
public final class TaskExecutorImpl implements TaskRunner {
    public final Executor executor;

    public TaskExecutorImpl(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
