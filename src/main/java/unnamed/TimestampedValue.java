/*
 * Immutable pair of a long timestamp and an int sequence number.
 */
package unnamed;

public final class TimestampedValue {
    public final long timestamp;
    public final int sequence;

    public TimestampedValue(long timestamp, int sequence) {
        this.timestamp = timestamp;
        this.sequence = sequence;
    }
}
