/*
 * Mutable holder for the player's period state. The queue and the current period are worked out by
 * the static helper.
 */
package unnamed;

/**
 * Tracks the player's period queue for analytics: the queue, the playing, reading and current
 * periods, and the timeline they belong to.
 */
public class QueueTracker {
    /**
     * The fields are typed as Object, so callers cast them to PeriodList, PeriodId or PeriodInfo.
     */
    public Object queue = new PeriodList(new java.util.ArrayList());
    public Object playingPeriod;
    public Object readingPeriod;
    public Object currentPeriod;
    public Object period = new PeriodInfo();
    public Object timeline;

    // The playing period when it is in the queue, else the queue's first period (null if empty).
    public static PeriodId findCurrentPeriod(PlayerConstants player, PeriodList queue, PeriodId playingPeriod, PeriodInfo period) {
        // For example, if the playing period is B and the queue is [A, B], the result is B; if the
        // queue is [A, C], the result is A.
        if (playingPeriod != null && queue.contains(playingPeriod)) {
            return playingPeriod;
        }
        // Null comes back only when the playing period is missing from the queue and the queue is
        // empty.
        return queue.isEmpty() ? null : (PeriodId) queue.get(0);
    }

    /**
     * Only the timeline reference is replaced; the queue and period fields stay as they are.
     */
    public void updateTimelines(Object timeline) {
        this.timeline = timeline;
    }
}
