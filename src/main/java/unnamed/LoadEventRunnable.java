/*
 * Sends one load event to a listener when run. It reads the listener from the EventDispatcher in
 * source.second and returns at once unless that listener is a DrmEventListener. It then unpacks
 * pair into a window index and a PeriodId, and picks the dispatch method by kind.
 */
package unnamed;

import android.util.Pair;

/**
 * Hands a load event of a mapped period to the listener held as first of the source's
 * dispatcher: kind 0 canceled, 1 started, 2 completed.
 */
public class LoadEventRunnable implements Runnable {
    public final BaseDataSource source;
    public final Pair pair;
    public final LoadInfo loadInfo;
    public final LoadData loadData;
    public final int kind;

    public LoadEventRunnable(BaseDataSource source, Pair pair, LoadInfo loadInfo, LoadData loadData, int kind) {
        this.source = source;
        this.pair = pair;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object listener = ((EventDispatcher) source.second).listener;
        if (!(listener instanceof DrmEventListener)) {
            return;
        }
        DrmEventListener target = (DrmEventListener) listener;
        int windowIndex = (Integer) pair.first;
        PeriodId periodId = (PeriodId) pair.second;
        switch (kind) {
            case 0 -> target.dispatchCancel(windowIndex, periodId, loadInfo, loadData);
            case 1 -> target.dispatchLoad(windowIndex, periodId, loadInfo, loadData);
            // Every kind from 2 up, and any negative kind, is reported as completed.
            default -> target.dispatchCompleted(windowIndex, periodId, loadInfo, loadData);
        }
    }
}
