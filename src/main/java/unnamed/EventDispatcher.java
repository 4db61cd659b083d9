package unnamed;

/**
 * Dispatches media events for one window and period.
 */
public class EventDispatcher {
    public final int windowIndex;
    public final PeriodId periodId;

    public EventDispatcher(int windowIndex, PeriodId periodId) {
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}
