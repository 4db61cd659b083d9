/*
 * Extends the single media-load callback with one method per load stage. Each method takes the
 * window index and period id. Started, canceled, completed and failed loads also get the load
 * info, and a failure also gets the IOException and whether the load had been canceled. The
 * inherited onMediaLoadData is routed to dispatchInsert, so an implementer only writes the five
 * dispatch methods.
 */
package unnamed;

import java.io.IOException;

/**
 * Told of media load events of a window and period: format inserted, load started, canceled,
 * completed or failed.
 */
public interface DrmEventListener extends DrmEventCallback {
    void dispatchInsert(int windowIndex, PeriodId periodId, LoadData loadData);

    void dispatchLoad(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData);

    void dispatchCancel(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData);

    void dispatchCompleted(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData);

    void dispatchFailed(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData, IOException exception, boolean wasCanceled);

    // Media data of a period is the inserted format event.
    @Override
    default void onMediaLoadData(int windowIndex, PeriodId periodId, LoadData loadData) {
        dispatchInsert(windowIndex, periodId, loadData);
    }
}
