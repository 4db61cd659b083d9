/*
 * Connection bookkeeping for one session: an atomic retry flag, a pending retry handle, closed and
 * stopped flags, and an int state. The synchronized methods guard state and the listener list with
 * this object's monitor, and listeners run outside that lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps a session's client connected: SwitchRunnable case 4 restarts the client and, when that
 * fails, has the manager's scheduler plan one more retry. States: 0 disconnected, 1 connecting,
 * 2 connected. Listeners run after each state update.
 */
public final class ConnectionRetrier {
    public final AtomicBoolean retryScheduled = new AtomicBoolean(false);
    public final RetrySession session;
    public final RetryManager manager;
    public final Object tag;
    public final ArrayList listeners = new ArrayList();
    public volatile boolean closed;
    public boolean stopped;
    public RetryHandle pendingRetry;
    public int state;

    public ConnectionRetrier(RetrySession session, RetryManager manager, Object tag) {
        this.session = session;
        this.manager = manager;
        this.tag = tag;
    }

    public static int stateOf(RetrySession session) {
        // The state comes from the client alone, so this never returns 0: a connected client gives
        // 2 and anything else gives 1.
        return session.client.isConnected() ? 2 : 1;
    }

    public final synchronized void updateState(int newState) {
        state = newState;
    }

    public final void notifyListeners() {
        Object[] snapshot;
        synchronized (this) {
            // Listeners are copied under the lock and run after it is released, so a listener can
            // change the list without a ConcurrentModificationException; every entry must be a
            // Runnable.
            snapshot = listeners.toArray();
        }
        for (Object listener : snapshot) {
            ((Runnable) listener).run();
        }
    }
}
