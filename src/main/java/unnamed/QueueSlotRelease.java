/*
 * Handle that, when disposed, clears one entry from a SlotQueue's ring buffer. It holds the
 * queue's lock so the checks and the clear act together.
 */
package unnamed;

public final class QueueSlotRelease implements DisposableHandle {

    public final SlotQueue queue;
    public final long index;
    public final Object item;
    public final SlotCallback callback;

    // Primary constructor
    public QueueSlotRelease(SlotQueue queue, long index, Object item, SlotCallback callback) {
        this.queue = queue;
        this.index = index;
        this.item = item;
        this.callback = callback;
    }

    /**
     * Clears this entry from the queue's buffer if the slot still holds it.
     */
    @Override
    public void dispose() {
        SlotQueue queue = this.queue;
        synchronized (queue) {
            // Indexes below the head were already consumed, so nothing is left to clear.
            if (this.index < queue.getHead()) {
                return;
            }

            Object[] objArray = queue.buffer;

            int index = (int) this.index;
            // The mask maps the index to a slot; with a power-of-two length of 8, index 13 lands
            // in slot 5.
            Object obj = objArray[(objArray.length - 1) & index];

            // Another entry may now occupy the slot, and only this handle's own entry is cleared.
            if (obj != this) {
                return;
            }

            AppHelpers.setMasked(objArray, this.index, AppHelpers.noValue);
            queue.cleanupTail();
        }
    }
}
