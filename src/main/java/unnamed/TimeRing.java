/*
 * The times are kept in a long array stored as an Object and indexed modulo its length, so at most
 * length minus one times fit.
 */
package unnamed;

/**
 * A voice's choke times: a ring of frame times sorted ascending from toPosition (read) to
 * fromPosition (write); one slot stays empty so full and empty differ. SpikeScheduler grows it.
 */
public final class TimeRing {
    public Object entries = new long[8];
    public int fromPosition;
    public int toPosition;

    public final boolean isEmpty() {
        return fromPosition == toPosition;
    }

    public final long peek() {
        // peek does no emptiness check itself, so call it only when isEmpty is false.
        return ((long[]) entries)[toPosition];
    }

    // Drops the earliest time.
    public final void advance() {
        if (fromPosition != toPosition) {
            // The read index wraps past the end; for example, read 7 of 8 moves to 0. On an empty
            // ring it stays put.
            toPosition = (toPosition + 1) % ((long[]) entries).length;
        }
    }
}
