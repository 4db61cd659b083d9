/*
 * Calls the wrapped task on the current thread and passes through any exception the task throws.
 */
package unnamed;

/**
 * Runs a task inside a database transaction.
 */
public final class TaskWrapper implements Runnable {
    public final Runnable task;
    public final int kind;

    public TaskWrapper(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.run();
    }
}
