/*
 * Immutable record of a timestamp, a count and whether the event was manual.
 */
package unnamed;

public final class EventSnapshot {
    public final int count;
    public final boolean isManual;
    public final long timestamp;

    /**
     * The parameters come in the order timestamp, count, isManual, which differs from the field
     * order.
     */
    public EventSnapshot(long timestamp, int count, boolean isManual) {
        this.timestamp = timestamp;
        this.isManual = isManual;
        this.count = count;
    }
}
