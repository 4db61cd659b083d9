/*
 * An immutable holder for the worker that a sync step runs after the task it waits for.
 */
package unnamed;

/**
 * A sync step that waits for a task: TaggedCallback kind 13 runs the worker once the task has
 * succeeded.
 */
public final class Sync {
    public final Runnable worker;

    public Sync(Runnable worker) {
        this.worker = worker;
    }
}
