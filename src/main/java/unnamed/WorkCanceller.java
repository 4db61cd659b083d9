/*
 * Cancels one work spec by its id, in a fixed order of three steps.
 */
package unnamed;

import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkManagerImpl;

/**
 * Cancels one piece of background work: marks it cancelled, stops it if it runs and takes it
 * off every scheduler.
 */
public final class WorkCanceller {

    private WorkCanceller() {
    }

    public static void cancel(WorkManagerImpl workManager, String workSpecId) {
        // The stored state becomes cancelled before the running instance is stopped and before any
        // scheduler drops the work.
        workManager.getWorkDatabase().workSpecDao().setCancelledState(workSpecId);
        // 1 is the stop reason "cancelled by app".
        workManager.getProcessor().stopAndCancelWork(workSpecId, 1);
        // Every scheduler gets the cancel with the same id, since the work may be queued with any
        // of them.
        for (Scheduler scheduler : workManager.getSchedulers()) {
            scheduler.cancel(workSpecId);
        }
    }
}
