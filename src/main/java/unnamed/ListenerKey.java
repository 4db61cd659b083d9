package unnamed;

import java.util.concurrent.Executor;

/**
 * Pairs a listener with an executor; equality and hash code use the listener only.
 */
public final class ListenerKey {

    public final Peer listener;
    public final Executor executor;

    public ListenerKey(
            Peer listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final boolean equals(Object otherObject) {
        if (!(otherObject instanceof ListenerKey)) {
            return false;
        }
        ListenerKey otherKey = (ListenerKey) otherObject;
        // Identity on the listener only: keys with the same listener and different executors are
        // equal.
        return this.listener == otherKey.listener;
    }

    @Override
    public final int hashCode() {
        // Matches equals; a null listener throws here.
        return listener.hashCode();
    }
}
