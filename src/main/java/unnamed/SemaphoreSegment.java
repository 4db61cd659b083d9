/*
 * A segment of a ConcurrentSegment chain, identified by id and linked to prev. Its slots live in
 * an atomic reference array of SEGMENT_SIZE entries. Clearing a slot marks it CANCELLED and then
 * calls onSlotCleaned.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends ConcurrentSegment {

    public final AtomicReferenceArray slots = new AtomicReferenceArray<>(SemaphoreConfig.SEGMENT_SIZE);
    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public final int getSegmentSize() {
        return SemaphoreConfig.SEGMENT_SIZE;
    }

    @Override
    public final void clearSlot(int index, ExecutionContext handle) {
        // The slot is marked CANCELLED before onSlotCleaned runs, so the slot already holds that
        // marker when the notification happens.
        slots.set(index,  SemaphoreConfig.CANCELLED);
        onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id +
                ", hashCode=" + this.hashCode() + "]";
    }
}
