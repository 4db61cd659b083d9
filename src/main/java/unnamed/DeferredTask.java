/*
 * Runnable that, when run, submits its callback to the runner its owner returns at that moment;
 * every kind does the same thing.
 */
package unnamed;

public final class DeferredTask implements Runnable {
    public final TaskOwner owner;
    public final TaskCallback task;
    public final int kind;

    public DeferredTask(TaskOwner owner, TaskCallback task, int i) {
        this.kind = i;
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        // The runner is fetched each time run executes, not when the task is built.
        int i = this.kind;
        TaskCallback callback = this.task;
        TaskOwner taskOwner = this.owner;
        switch (i) {
            case 0:
                taskOwner.getRunner().submit(callback);
                return;
            default:
                taskOwner.getRunner().submit(callback);
                return;
        }
    }
}
