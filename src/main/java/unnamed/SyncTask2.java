/*
 * Runnable that checks, while holding the listener's lock and then the owner's monitor, whether
 * the listener is still registered with the request group, and delivers to it if so. Mode 0
 * delivers error code 5 for the owner's request. Any other mode resets the owner's result,
 * delivers it with the owner's timeout and then removes the listener. Both paths call release on
 * the owner, even when the listener is no longer registered, and rethrow any Throwable from
 * delivery as WrappedException.
 */
package unnamed;

import java.util.ArrayList;

public final class SyncTask2 implements Runnable {
    public final int mode;
    public final RequestGroup owner;
    public final Peer listener;

    public SyncTask2(RequestGroup requestGroup, Peer listener, int mode) {
        this.mode = mode;
        this.owner = requestGroup;
        this.listener = listener;
    }

    private final void processEntry() {
        this.listener.checker.check();
        // The listener lock is taken before the owner's monitor; other code that holds both must
        // use the same order to avoid deadlock.
        synchronized (this.listener.lock) {
            synchronized (this.owner) {
                // Membership is tested with a new ListenerKey, so the check depends on ListenerKey
                // equality, not identity.
                if (((ArrayList) owner.listeners.entries).contains(new ListenerKey(this.listener, ListenerMode.DEFAULT))) {
                    try {
                        this.listener.deliverError(owner.request, 5);
                    } catch (Throwable e) {
                        throw new WrappedException(e);
                    }
                }
                this.owner.release();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                processEntry();
                return;
            default:
                this.listener.checker.check();
                synchronized (this.listener.lock) {
                    synchronized (this.owner) {
                        if (((ArrayList) owner.listeners.entries).contains(new ListenerKey(this.listener, ListenerMode.DEFAULT))) {
                            owner.result.reset();
                            try {
                                this.listener.deliverResult(owner.result, this.owner.timeout);
                            } catch (Throwable e) {
                                throw new WrappedException(e);
                            }
                            this.owner.removeListener(this.listener);
                        }
                        this.owner.release();
                    }
                }
                return;
        }
    }
}
