/*
 * Caps how many of its tasks run at once on a base dispatcher. Each submitted runnable is queued
 * first. The submitter then claims a worker slot if fewer than parallelism are held, takes the
 * queue head and passes it, wrapped in a WorkerTask, to the base dispatcher. The slot count is
 * read without the lock but only changed under it, and timed scheduling goes to a delegate.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class LimitedParallelismDispatcher extends TaskDispatcher implements DelayScheduler {
    public static final AtomicIntegerFieldUpdater RUNNING_WORKERS_UPDATER = AtomicIntegerFieldUpdater.newUpdater(LimitedParallelismDispatcher.class, "runningWorkers$volatile");
    /**
     * Both this offset and the updater address runningWorkers$volatile. The updater does the
     * atomic increments and decrements, and the offset serves the raw volatile reads.
     */
    public static final long RUNNING_WORKERS_OFFSET;
    private volatile int runningWorkers$volatile;
    public final DelayScheduler delegate;
    public final TaskDispatcher dispatcher;
    public final TaskQueue queue;
    public final int parallelism;
    public final Object lock;

    static {
        try {
            RUNNING_WORKERS_OFFSET = Volatile.unsafe.objectFieldOffset(LimitedParallelismDispatcher.class.getDeclaredField("runningWorkers$volatile"));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public LimitedParallelismDispatcher(TaskDispatcher baseDispatcher, int parallelism) {
        DelayScheduler delay = baseDispatcher instanceof DelayScheduler ? (DelayScheduler) baseDispatcher : null;
        // Timed work goes to the base dispatcher when it implements DelayScheduler, otherwise to
        // DefaultScheduler.instance.
        this.delegate = delay == null ? DefaultScheduler.instance : delay;
        this.dispatcher = baseDispatcher;
        this.parallelism = parallelism;
        this.queue = new TaskQueue();
        this.lock = new Object();
    }

    public final boolean tryAcquireWorker() {
        synchronized (this.lock) {
            // Check and increment share one lock, so two racing submitters cannot both take the
            // last slot. With parallelism 2 and one running, only one of them gets true.
            if (Volatile.unsafe.getIntVolatile(this, RUNNING_WORKERS_OFFSET) < this.parallelism) {
                RUNNING_WORKERS_UPDATER.incrementAndGet(this);
                return true;
            }
        }
        return false;
    }

    public final Runnable takeTask() {
        for (; ; ) {
            Runnable runnable = (Runnable) this.queue.poll();
            // The queue is rechecked under the lock before the slot is released. A dispatch that
            // queued a task while the count was at the limit started no worker, so without the
            // recheck that task would sit unrun. If a task is found, the slot is reclaimed and the
            // loop polls again.
            if (runnable == null) {
                synchronized (this.lock) {
                    RUNNING_WORKERS_UPDATER.decrementAndGet(this);
                    if (this.queue.size() == 0) {
                        return null;
                    }
                    RUNNING_WORKERS_UPDATER.incrementAndGet(this);
                }
            } else {
                return runnable;
            }
        }
    }

    @Override
    public void scheduleResume(long j, ResumableTask task) {
        this.delegate.scheduleResume(j, task);
    }

    @Override
    public TimeoutHandle scheduleTimeout(long j, Runnable runnable, TaskContext context) {
        return this.delegate.scheduleTimeout(j, runnable, context);
    }

    @Override
    public void dispatchYielding(TaskContext context, Runnable runnable) {
        this.queue.add(runnable);
        // This unlocked read skips the lock when all slots look taken. The task then just stays
        // queued.
        if (Volatile.unsafe.getIntVolatile(this, RUNNING_WORKERS_OFFSET) >= this.parallelism || !tryAcquireWorker()) {
            return;
        }
        Runnable takeTask = takeTask();
        if (takeTask == null) {
            return;
        }
        WorkerTask wrapped = new WorkerTask(11, this, takeTask, false);
        SqlExecutor.forwardYield(this.dispatcher, this, wrapped);
    }

    @Override
    public void dispatch(TaskContext context, Runnable runnable) {
        this.queue.add(runnable);
        if (Volatile.unsafe.getIntVolatile(this, RUNNING_WORKERS_OFFSET) >= this.parallelism || !tryAcquireWorker()) {
            return;
        }
        Runnable takeTask = takeTask();
        if (takeTask == null) {
            return;
        }
        WorkerTask wrapped = new WorkerTask(11, this, takeTask, false);
        this.dispatcher.dispatch(this, wrapped);
    }

    @Override
    public String toString() {
        return TextUtil.appendTail(new StringBuilder().append(this.dispatcher).append(".limitedParallelism("), this.parallelism, ')');
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
