/*
 * Waits for a fixed array of jobs: awaitAll starts each job, attaches a CompletionNode sharing
 * this awaiter and one SlotCallback, then gives every node the same DisposeHandlers over all
 * nodes.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class JobAwaiter {
    /**
     * If the field is renamed, newUpdater fails when this class initializes, since the string must
     * match it exactly.
     */
    public static final AtomicIntegerFieldUpdater notCompletedUpdater = AtomicIntegerFieldUpdater.newUpdater(JobAwaiter.class, "notCompletedCount$volatile");
    public final ResultTask[] jobs;
    // Accessed by name through notCompletedUpdater.
    private volatile int notCompletedCount$volatile;

    public JobAwaiter(ResultTask[] jobs) {
        this.jobs = jobs;
        // Starts at the job count, so an empty array starts at zero.
        this.notCompletedCount$volatile = jobs.length;
    }

    public final Object awaitAll(ResumeCallback callback) {
        SlotCallback slotCallback = new SlotCallback(1, Continuations.wrap(callback));
        slotCallback.setup();
        ResultTask[] jobArray = this.jobs;
        int length = jobArray.length;
        CompletionNode[] nodes = new CompletionNode[length];
        for (int i = 0; i < length; i++) {
            Task job = jobArray[i];
            job.start();
            CompletionNode node = new CompletionNode(this, slotCallback);
            node.handle = AppConfig.onCompletion(job, true, node);
            nodes[i] = node;
        }
        DisposeHandlers handlers = new DisposeHandlers(nodes);
        for (CompletionNode node : nodes) {
            UnsafeAccess.unsafe.putObjectVolatile(node, CompletionNode.handlersOffset, handlers);
        }
        // While the callback is still pending, the handlers are disposed when it is cancelled;
        // otherwise they are disposed at once.
        if (slotCallback.currentState() instanceof PendingState) {
            slotCallback.onCancel(handlers);
        } else {
            handlers.disposeAll();
        }
        return slotCallback.result();
    }
}
