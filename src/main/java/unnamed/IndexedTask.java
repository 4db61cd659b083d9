package unnamed;

import java.util.concurrent.RejectedExecutionException;

/**
 * Tasks over an EventLogger; kind selects the task. Kind 9 writes the active session out on the
 * logger's I/O executor (the logger's throttled flush).
 */
public final class IndexedTask implements Runnable {
    public final EventLogger logger;
    public final int kind;

    public IndexedTask(EventLogger logger, int kind) {
        this.logger = logger;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9:
                try {
                    logger.executor.execute(new AnalyticsTask(logger, 1));
                } catch (RejectedExecutionException e) {
                    // the logger is shut down
                }
                return;
            default:
                return;
        }
    }
}
