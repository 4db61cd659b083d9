/*
 * Wraps a media3 ListenerSet: callers pass an event flag and an EventAction, and every registered
 * AnalyticsListener gets that action with the same EventTime.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.Timeline;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * Sends a player's analytics events to its AnalyticsListener set (SwitchRunnable case 21 sends
 * the player-released event, then releases the set).
 */
public final class AnalyticsDispatcher {
    public final ListenerSet listeners;

    public AnalyticsDispatcher(ListenerSet listeners) {
        this.listeners = listeners;
    }

    // The time of an event with no current media period: now, at position 0 of an empty timeline.
    public final AnalyticsListener.EventTime currentEventTime() {
        long now = SystemClock.elapsedRealtime();
        // Both timelines are EMPTY at window index 0, with no media period id and zero positions,
        // so only the realtime value carries information.
        return new AnalyticsListener.EventTime(now, Timeline.EMPTY, 0, null, 0L, Timeline.EMPTY, 0, null, 0L, 0L);
    }

    public final void sendEvent(AnalyticsListener.EventTime eventTime, int eventFlag, EventAction action) {
        listeners.sendEvent(eventFlag, listener -> action.invoke((AnalyticsListener) listener, eventTime));
    }
}
