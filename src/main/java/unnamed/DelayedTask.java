/*
 * A time-ordered task whose volatile _heap field holds either the queue that owns it or
 * removedMarker once it is disposed. d places the task into a queue while holding the task's lock
 * and then the queue's lock. e records a queue as owner unless the task was removed, and a takes
 * the task out of its queue and marks it, so later d calls return 2. compareTo orders tasks by a.
 */
package unnamed;

public abstract class DelayedTask implements Runnable, Comparable, jn0 {
    private volatile Object _heap;
    public long a;
    public int b;

    public DelayedTask(long time) {
        this.a = time;
        this.b = -1;
    }

    @Override
    public final void a() {
        // Locking the task serializes this with d, so a task cannot be queued again while it is
        // being removed; once marked, _heap is never reset in this class.
        synchronized (this) {
            Object obj = this._heap;
            if (obj != AppConfig.removedMarker) {
                TaskHeap heap = null;
                if (obj instanceof ScheduledTaskQueue) {
                    heap = (ScheduledTaskQueue) obj;
                }
                if (heap != null) {
                    heap.remove(this);
                }
                this._heap = AppConfig.removedMarker;
            }
        }
    }

    public final TaskHeap c() {
        Object obj = this._heap;
        return ((obj instanceof TaskHeap) && (obj instanceof TaskHeap)) ? (TaskHeap) obj : null;
    }

    @Override
    public final int compareTo(Object obj) {
        // Uses the sign of the difference, as the time arithmetic in d does, so times compare in
        // wrap-around fashion; for example, 5 against 3 gives a difference of 2 and a result of 1.
        long difference = this.a - ((DelayedTask) obj).a;
        if (difference > 0) {
            return 1;
        }
        return difference < 0 ? -1 : 0;
    }

    // Returns 0 when queued, 1 when the loop has already completed, 2 when this task was removed.
    public final int d(long now, ScheduledTaskQueue queue, SchedulingLoop loop) {
        synchronized (this) {
            if (this._heap == AppConfig.removedMarker) {
                return 2;
            }
            synchronized (queue) {
                DelayedTask[] taskArr = queue.tasks;
                DelayedTask firstTask = taskArr != null ? taskArr[0] : null;
                int marker = SchedulingLoop.initMarker;
                if (UnsafeAccess.unsafe.getIntVolatile(loop, SchedulingLoop.completedOffset) == 1) {
                    return 1;
                }
                if (firstTask == null) {
                    queue.currentTime = now;
                } else {
                    long firstTime = firstTask.a;
                    // The reference time never goes past the earliest queued task: with a first
                    // task at 100 and now at 150, now becomes 100.
                    if (firstTime - now < 0) {
                        now = firstTime;
                    }
                    long queueTime = queue.currentTime;
                    // currentTime only moves forward: if it is already 120 and now is 100, now is
                    // raised to 120 instead.
                    if (now - queueTime > 0) {
                        queue.currentTime = now;
                    } else {
                        now = queueTime;
                    }
                }
                // A task due before the reference time is pulled up to it; for example, a=90 with
                // now=120 becomes 120 before the task is added.
                if (this.a - now < 0) {
                    this.a = now;
                }
                queue.addTask(this);
                return 0;
            }
        }
    }

    public final void e(ScheduledTaskQueue queue) {
        boolean notRemoved;
        boolean valid = true;
        // A removed task may not be given an owner queue; that case goes to Logger2.fail instead
        // of setting _heap.
        if (this._heap != AppConfig.removedMarker) {
            notRemoved = true;
        } else {
            notRemoved = false;
        }
        if (!notRemoved) {
            valid = false;
        }
        if (valid) {
            this._heap = queue;
        } else {
            Logger2.fail("Failed requirement.");
        }
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.a + "]";
    }
}
