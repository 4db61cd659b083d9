/*
 * Fans each load event out to every listener, in the order they were added.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Collects playback events of one player: its queue tracker and the load events it saw.
 */
public class PlaybackAnalytics {
    public final QueueTracker queueTracker = new QueueTracker();
    public PlayerConstants player;
    public final ArrayList listeners = new ArrayList();

    /**
     * Every entry in listeners must be a DrmEventCallback, or the cast throws ClassCastException;
     * an empty list makes this a no-op.
     */
    public void onLoadDataEvent(Integer windowIndex, PeriodId periodId, LoadData loadData) {
        for (Object listener : listeners) {
            ((DrmEventCallback) listener).onMediaLoadData(windowIndex, periodId, loadData);
        }
    }
}
