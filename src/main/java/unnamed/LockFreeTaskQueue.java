/*
 * Task queue that keeps its items in a chain of TaskQueueCore segments, starting from one with
 * capacity 8. Adding and taking both read the current segment with a volatile read. When a segment
 * signals that callers must move on, they swing the current reference to core.next() by
 * compare-and-set and retry. A thread that loses that race simply loops again on the segment
 * another thread installed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeTaskQueue {
    public static final AtomicReferenceFieldUpdater CUR_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeTaskQueue.class, Object.class, "_cur$volatile");
    public static final long CUR_OFFSET;
    // Read and swapped by name through CUR_UPDATER and CUR_OFFSET.
    private volatile Object _cur$volatile = new TaskQueueCore(8, false);

    static {
        try {
            // A missing field becomes an ExceptionInInitializerError, so the class fails to load
            // rather than running with a bad offset.
            CUR_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(LockFreeTaskQueue.class.getDeclaredField("_cur$volatile"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final boolean addTask(Runnable runnable) {
        while (true) {
            TaskQueueCore core = (TaskQueueCore) UnsafeAccess.UNSAFE.getObjectVolatile(this, CUR_OFFSET);
            // add returns 0 when the task is stored, 1 when the caller must advance to the next
            // segment, and 2 when the add is refused. Any other value just retries.
            int result = core.add(runnable);
            if (result == 0) {
                return true;
            }
            if (result == 1) {
                // The result of the compare-and-set is ignored. If another thread already moved
                // the reference, the loop re-reads it anyway.
                AtomicSupport.compareAndSet(this, core, core.next());
            } else if (result == 2) {
                return false;
            }
        }
    }

    public final int size() {
        TaskQueueCore core = (TaskQueueCore) UnsafeAccess.UNSAFE.getObjectVolatile(this, CUR_OFFSET);
        core.getClass();
        // Each position is 30 bits wide and the difference is masked to 30 bits, so the count
        // survives wraparound. Head 5 with tail 12 gives 7, and head 1073741822 with tail 2 gives
        // 4.
        long state = UnsafeAccess.UNSAFE.getLongVolatile(core, TaskQueueCore.STATE_OFFSET);
        // Tail and head positions are packed into the core's state word.
        return 1073741823 & (((int) ((1152921503533105152L & state) >> 30)) - ((int) (1073741823L & state)));
    }

    public final Object takeNext() {
        while (true) {
            TaskQueueCore core = (TaskQueueCore) UnsafeAccess.UNSAFE.getObjectVolatile(this, CUR_OFFSET);
            Object next = core.poll();
            // RETRY is the only value that moves on to core.next(). Any other value, null
            // included, goes straight back to the caller.
            if (next != TaskQueueCore.RETRY) {
                return next;
            }
            AtomicSupport.compareAndSet(this, core, core.next());
        }
    }
}
