package unnamed;

/**
 * Identifies a media period (a part of a timeline) of the player's queue.
 */
public class PeriodId {
    public final Object periodUid;

    public PeriodId(Object periodUid) {
        this.periodUid = periodUid;
    }
}
