/*
 * Delivers one load event to a DrmEventCallback when run. op chooses the callback method, and each
 * call passes the window index and media period id from the EventDispatcher together with the two
 * load objects.
 */
package unnamed;

public final class DispatchRunnable5 implements Runnable {
    public final int op;
    public final EventDispatcher payload;
    public final LoadInfo callback;
    public final MediaLoadInfo listener;
    public final DrmEventCallback target;

    public DispatchRunnable5(
            EventDispatcher payload,
            DrmEventCallback target,
            LoadInfo callback,
            MediaLoadInfo listener,
            int op) {
        this.op = op;
        this.payload = payload;
        this.target = target;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // op 0 calls onLoadStarted and op 1 onLoadCompleted; every other value, not just 2, calls
        // onLoadCanceled. payload's fields are read here at run time, not at construction.
        switch (op) {
            case 0:
                target.onLoadStarted(
                        payload.windowIndex,
                        payload.mediaPeriodId,
                        callback,
                        listener);
                break;

            case 1:
                target.onLoadCompleted(
                        payload.windowIndex,
                        payload.mediaPeriodId,
                        callback,
                        listener);
                break;

            default:
                target.onLoadCanceled(
                        payload.windowIndex,
                        payload.mediaPeriodId,
                        callback,
                        listener);
        }
    }
}
