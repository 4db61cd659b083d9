/*
 * Single-method callback that receives a window index, a period id and the load data.
 */
package unnamed;

/**
 * Told of media load events of a window and period.
 */
public interface DrmEventCallback {
    void onMediaLoadData(int windowIndex, PeriodId periodId, LoadData loadData);
}
