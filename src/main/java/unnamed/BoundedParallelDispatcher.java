/*
 * Limits how many tasks run at once on a wrapped TaskDispatcher. Each dispatch call queues the
 * runnable, then claims a worker slot if one is free and hands the next queued task to the wrapped
 * dispatcher inside a WorkerTask. Within this class the counter changes only while
 * workerAllocationLock is held, and the unlocked volatile reads are just a fast precheck. Timer
 * requests skip the queue and go to the wrapped dispatcher's DelaySupport, or to
 * DefaultDelay.instance when it has none.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

// Runs tasks on the wrapped dispatcher with at most `parallelism` workers at a time.
public final class BoundedParallelDispatcher extends TaskDispatcher implements DelaySupport {
    public static final AtomicIntegerFieldUpdater RUNNING_WORKERS_UPDATER = AtomicIntegerFieldUpdater.newUpdater(BoundedParallelDispatcher.class, "runningWorkers$volatile");
    // Memory offset of the worker counter, read with volatile semantics.
    public static final long RUNNING_WORKERS_OFFSET;
    /**
     * Number of claimed worker slots; tryAddWorker only raises it while it is below parallelism.
     */
    private volatile int runningWorkers$volatile = 0;
    public final DelaySupport delay;
    public final TaskDispatcher dispatcher;
    public final int parallelism;
    public final WorkQueue queue;
    /**
     * Guards the check-then-increment in tryAddWorker and the decrement, size check and
     * re-increment in nextTask, so a slot release and a slot claim never interleave.
     */
    public final Object workerAllocationLock = new Object();

    static {
        try {
            RUNNING_WORKERS_OFFSET = UnsafeAccess.unsafe.objectFieldOffset(BoundedParallelDispatcher.class.getDeclaredField("runningWorkers$volatile"));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public BoundedParallelDispatcher(TaskDispatcher dispatcher, int parallelism) {
        DelaySupport delaySupport;
        if (dispatcher instanceof DelaySupport) {
            delaySupport = (DelaySupport) dispatcher;
        } else {
            delaySupport = null;
        }
        this.delay = delaySupport == null ? DefaultDelay.instance : delaySupport;
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        this.queue = new WorkQueue();
    }

    /**
     * Re-reads the counter under the lock because the caller's unlocked check may be stale: with
     * parallelism 2, a count of 1 becomes 2 and returns true, while a count of 2 returns false.
     */
    public final boolean tryAddWorker() {
        synchronized (this.workerAllocationLock) {
            if (UnsafeAccess.unsafe.getIntVolatile(this, RUNNING_WORKERS_OFFSET) < this.parallelism) {
                RUNNING_WORKERS_UPDATER.incrementAndGet(this);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void dispatch(DispatchContext context, Runnable runnable) {
        this.queue.addTask(runnable);
        // When every slot looks taken, the lock is skipped and the runnable simply stays queued.
        if (UnsafeAccess.unsafe.getIntVolatile(this, RUNNING_WORKERS_OFFSET) < this.parallelism && tryAddWorker()) {
            // The claimed slot takes whatever is first in the queue, not necessarily this
            // runnable; a null result means nextTask has already given the slot back.
            Runnable task = nextTask();
            if (task != null) {
                this.dispatcher.dispatch(this, new WorkerTask(11, this, task, false));
            }
        }
    }

    @Override
    public final TimerHandle scheduleTimeout(long time, Runnable runnable, DispatchContext context) {
        return this.delay.scheduleTimeout(time, runnable, context);
    }

    /**
     * Returns the next queued task, or null after releasing the caller's slot. If a task arrives
     * between an empty takeNext and the lock, size is non-zero, so the slot is reclaimed and the
     * loop polls again instead of leaving that task without a worker.
     */
    public final Runnable nextTask() {
        while (true) {
            Runnable runnable = (Runnable) this.queue.takeNext();
            if (runnable != null) {
                return runnable;
            }
            synchronized (this.workerAllocationLock) {
                RUNNING_WORKERS_UPDATER.decrementAndGet(this);
                if (this.queue.size() == 0) {
                    return null;
                }
                RUNNING_WORKERS_UPDATER.incrementAndGet(this);
            }
        }
    }

    @Override
    public final void dispatchYield(DispatchContext context, Runnable runnable) {
        this.queue.addTask(runnable);
        if (UnsafeAccess.unsafe.getIntVolatile(this, RUNNING_WORKERS_OFFSET) < this.parallelism && tryAddWorker()) {
            Runnable task = nextTask();
            if (task != null) {
                DispatchUtil.dispatchSafely(this.dispatcher, this, new WorkerTask(11, this, task, false));
            }
        }
    }

    @Override
    public final void scheduleResume(long time, ResumableContinuation continuation) {
        this.delay.scheduleResume(time, continuation);
    }

    @Override
    public final String toString() {
        return StringUtil.appendAndClose(new StringBuilder().append(this.dispatcher).append(".limitedParallelism("), this.parallelism, ')');
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
