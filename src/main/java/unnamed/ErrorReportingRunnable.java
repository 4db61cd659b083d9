/*
 * Decorates a task so its outcome reaches the ResultCallback held as a BoundaryAdapter's delegate,
 * with the mode fixed at construction.
 */
package unnamed;

// Runs a task and reports a failure to the owner's callback: mode 0 also rethrows,
// mode 1 swallows it, and any other mode completes the callback on success.
public final class ErrorReportingRunnable implements Runnable {

    public final int mode;
    public final Runnable task;
    public final BoundaryAdapter owner;

    public ErrorReportingRunnable(Runnable task, BoundaryAdapter owner, int mode) {
        this.mode = mode;
        this.task = task;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        BoundaryAdapter owner = this.owner;
        Runnable task = this.task;
        switch (mode) {
            case 0:
                // Only Exception is caught, so an Error thrown by the task propagates without
                // onError being called.
                try {
                    task.run();
                } catch (Exception e) {
                    ((ResultCallback) owner.delegate).onError(e);
                    // Rethrown after reporting, so whatever thread or executor runs this also sees
                    // the failure.
                    throw e;
                }
                break;
            case 1:
                try {
                    task.run();
                } catch (Exception e) {
                    ((ResultCallback) owner.delegate).onError(e);
                }
                break;
            default:
                ResultCallbackWrapper callback = (ResultCallback) owner.delegate;
                try {
                    task.run();
                    // onSuccess sits inside the try, so an exception thrown by onSuccess itself is
                    // passed to onError as well.
                    callback.onSuccess(null);
                } catch (Exception e) {
                    callback.onError(e);
                }
                break;
        }
    }
}
