/*
 * Runnable tasks chosen by kind. Kind 9 queues an AnalyticsTask kind 1 on the logger's executor,
 * kind 12 runs a TaskAction with the sign-in token on the current thread, and other kinds do
 * nothing.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionException;

/**
 * Tasks over an EventLogger; kind selects the task. Kind 9 writes the active session out on the
 * logger's I/O executor (the logger's throttled flush).
 */
public final class IndexedTask implements Runnable {
    public final EventLogger logger;
    public final int kind;

    // Kind 12: the runner, the signed-in user and the action to run for that user.
    public Object runner;
    public Object user;
    public Object action;

    public IndexedTask(EventLogger logger, int kind) {
        this.logger = logger;
        this.kind = kind;
    }

    /**
     * Leaves logger null, so only kind 12 may use this form; kind 9 needs the logger constructor.
     */
    public IndexedTask(int kind, Object runner, Object user, Object action) {
        this.logger = null;
        this.kind = kind;
        this.runner = runner;
        this.user = user;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9:
                try {
                    // Only queues the write; the session is written later on the executor's
                    // thread.
                    logger.executor.execute(new AnalyticsTask(logger, 1));
                } catch (RejectedExecutionException e) {
                    // the logger is shut down
                }
                return;
            case 12:
                // On the runner's thread: the action for the signed-in user (the account merge).
                ((TaskAction) action).run((SignInToken) user);
                return;
            default:
                return;
        }
    }
}
