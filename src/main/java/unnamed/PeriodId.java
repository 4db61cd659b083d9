/*
 * Holds a period's uid and its window sequence; copyWithUid makes a new id with another uid but
 * the same sequence.
 */
package unnamed;

/**
 * Identifies a media period (a part of a timeline) of the player's queue.
 */
public class PeriodId {
    public final Object periodUid;
    // Sequence number of the window the period belongs to; -1 when unset.
    public long windowSequence = -1;

    public PeriodId(Object periodUid) {
        this.periodUid = periodUid;
    }

    // The same period under another uid (e.g. the uid inside a combined timeline).
    public PeriodId copyWithUid(Object newPeriodUid) {
        PeriodId copy = new PeriodId(newPeriodUid);
        // Only the sequence is carried over, and this id is left unchanged.
        copy.windowSequence = windowSequence;
        return copy;
    }
}
