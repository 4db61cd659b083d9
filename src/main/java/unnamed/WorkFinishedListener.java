/*
 * Receives completion results and hands each one, with the schedulers, processor and database, to
 * a TaskRunnable2 built with mode 8. That task runs on the given executor, not on the thread that
 * reports the result.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkFinishedListener implements CompletionCallback {
    public final List schedulers;
    public final WorkProcessor processor;
    public final WorkDatabase database;
    public final Executor executor;

    public WorkFinishedListener(WorkExecutor executor, List list, WorkProcessor workProcessor, WorkDatabase workDatabase) {
        this.executor = executor;
        schedulers = list;
        processor = workProcessor;
        database = workDatabase;
    }

    @Override
    public final void onResult(FetchRequest fetchRequest, boolean flag) {
        TaskRunnable2 taskRunnable = new TaskRunnable2(schedulers, fetchRequest, processor, database, 8);
        executor.execute(taskRunnable);
    }
}
