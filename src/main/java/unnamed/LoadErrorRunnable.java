/*
 * Carries one failed load to a listener when run: it reads the listener from the EventDispatcher
 * held in source.second. If that listener is a DrmEventListener, it passes the window index and
 * PeriodId unpacked from pair, with the load info, load data, exception and cancel flag. Any other
 * kind of listener receives nothing.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

/**
 * Kind 1 hands a failed load of a mapped period to the listener of the source's dispatcher.
 */
public class LoadErrorRunnable implements Runnable {
    public final BaseDataSource source;
    public final Pair pair;
    public final LoadInfo loadInfo;
    public final LoadData loadData;
    public final IOException exception;
    public final boolean wasCanceled;
    public final int kind;

    public LoadErrorRunnable(BaseDataSource source, Pair pair, LoadInfo loadInfo, LoadData loadData, IOException exception, boolean wasCanceled, int kind) {
        this.source = source;
        this.pair = pair;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
        this.exception = exception;
        this.wasCanceled = wasCanceled;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object listener = ((EventDispatcher) source.second).listener;
        if (listener instanceof DrmEventListener) {
            ((DrmEventListener) listener).dispatchFailed((Integer) pair.first, (PeriodId) pair.second, loadInfo, loadData, exception, wasCanceled);
        }
    }
}
