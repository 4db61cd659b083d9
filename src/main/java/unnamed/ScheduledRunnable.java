/*
 * Borrows one PooledWorker from a WorkerPool for its lifetime, runs scheduled actions on it under
 * its own gate, and returns the worker to the pool's idle queue on cancel. When
 * TaskFactory.useScheduledRelease is set, cancel instead schedules this object on the worker, and
 * run performs the return.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScheduledRunnable extends TimeoutScheduler implements Runnable {
    public final WorkerPool owner;
    public final Gate gate = new Gate(0);
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final PooledWorker task;

    public ScheduledRunnable(WorkerPool workerPool) {
        this.owner = workerPool;
        PooledWorker worker;
        if (!workerPool.allWorkers.disposed) {
            // Reuse an idle worker from the queue, or create a new one when the queue is empty.
            do {
                if (workerPool.queue.isEmpty()) {
                    worker = new PooledWorker(workerPool.threadFactory);
                    workerPool.allWorkers.add(worker);
                    break;
                }
                // poll can still return null if another thread took the last idle worker after the
                // isEmpty check; the loop then checks again.
                worker = (PooledWorker) workerPool.queue.poll();
            } while (worker == null);
        } else {
            // A disposed pool hands out TaskFactory.shutdownWorker instead of a pooled worker.
            worker = TaskFactory.shutdownWorker;
        }
        this.task = worker;
    }

    @Override // unnamed.Subscription
    public void cancel() {
        // compareAndSet lets only the first cancel proceed, so the worker goes back to the queue
        // at most once.
        if (this.cancelled.compareAndSet(false, true)) {
            // Disposing the gate first makes later withTimeout calls return EmptySubscription
            // instead of scheduling work.
            this.gate.dispose();
            if (TaskFactory.useScheduledRelease) {
                this.task.schedule(this, 0L, TimeUnit.NANOSECONDS, null);
                return;
            }
            PooledWorker worker = this.task;
            this.owner.getClass();
            worker.expirationTime = System.nanoTime() + this.owner.keepAliveNanos;
            this.owner.queue.offer(worker);
        }
    }

    @Override // unnamed.TimeoutScheduler
    public Subscription withTimeout(ScheduledAction action, long delay, TimeUnit unit) {
        if (this.gate.disposed) {
            return EmptySubscription.INSTANCE;
        }
        return this.task.schedule(action, delay, unit, this.gate);
    }

    @Override // java.lang.Runnable
    public void run() {
        PooledWorker worker = this.task;
        WorkerPool workerPool = this.owner;
        workerPool.getClass();
        worker.expirationTime = System.nanoTime() + workerPool.keepAliveNanos;
        workerPool.queue.offer(worker);
    }
}
