/*
 * Names the window index and PeriodId that media events belong to; both are fixed at construction.
 */
package unnamed;

/**
 * Dispatches media events for one window and period.
 */
public class EventDispatcher {
    public final int windowIndex;
    public final PeriodId periodId;
    // Handler of the thread events go out on, and the listener told of them.
    public Object handler;
    public Object listener;

    public EventDispatcher(int windowIndex, PeriodId periodId) {
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}
