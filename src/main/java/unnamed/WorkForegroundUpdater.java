/*
 * Holds a work processor, a task executor and the accessor that workDatabase.A() returns; loading
 * the class creates the WMFgUpdater log tag.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkForegroundUpdater {
    public final WorkProcessor processor;
    public final WorkTaskExecutor taskExecutor;
    public final DatabaseAccessor workSpecDao;

    static {
        WorkLogger.createTag("WMFgUpdater");
    }

    public WorkForegroundUpdater(WorkDatabase workDatabase, WorkTaskExecutor taskExecutor, WorkProcessor processor) {
        this.processor = processor;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = workDatabase.A();
    }
}
