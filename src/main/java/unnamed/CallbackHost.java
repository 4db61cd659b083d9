/*
 * Keeps a copy-on-write list of two-argument callbacks and calls each of them on dispatch.
 * handleCallback forwards a report together with its host to a CallbackTarget.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Owns a registry of two-argument callbacks (PrefsTaskRunner kind 1 registers one that forwards to
 * a CallbackTarget).
 */
public final class CallbackHost {

    public static final class Registry {
        public final CopyOnWriteArrayList<BiCallback> callbacks = new CopyOnWriteArrayList<>();

        public void register(BiCallback callback) {
            // Duplicates are kept, so a callback registered twice is called twice per dispatch.
            callbacks.add(callback);
        }

        public void dispatch(Object first, Object second) {
            // Iteration runs over a snapshot, so a callback registered during a dispatch is not
            // called until the next one.
            for (BiCallback callback : callbacks) {
                callback.call(first, second);
            }
        }
    }

    public final Registry registry = new Registry();

    public static void handleCallback(CallbackTarget target, CallbackHost host, Object first, Object second) {
        target.onCallback(host, first, second);
    }
}
