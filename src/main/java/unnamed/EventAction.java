/*
 * Calls one AnalyticsListener method, chosen by kind, with the given event time.
 */
package unnamed;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * A listener call an AnalyticsDispatcher sends with an event time. Kind 7 is onPlayerReleased.
 */
public final class EventAction {
    public final int kind;

    public EventAction(int kind) {
        this.kind = kind;
    }

    public final void invoke(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
        switch (kind) {
            case 7:
                listener.onPlayerReleased(eventTime);
                return;
            // Every kind other than 7 does nothing, so no listener is called.
            default:
                return;
        }
    }
}
