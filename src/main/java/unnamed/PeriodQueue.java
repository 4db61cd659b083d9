/*
 * Keeps a reference to the analytics collector it belongs to, set once at construction.
 */
package unnamed;

/**
 * The player's period queue as the analytics collector follows it.
 */
public class PeriodQueue {
    public final PlaybackAnalytics analytics;

    public PeriodQueue(PlaybackAnalytics analytics) {
        this.analytics = analytics;
    }
}
