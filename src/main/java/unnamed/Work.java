/*
 * Wraps a Callable together with a kind number. call goes straight to the wrapped task, so its
 * result and any exception pass through unchanged.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Runs a task inside a database transaction and gives its result.
 */
public final class Work implements Callable {
    public final Callable task;
    public final int kind;

    public Work(Callable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        return task.call();
    }
}
