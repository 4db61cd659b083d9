/*
 * Pairs a callback with the call that owns it, so its results can be delivered elsewhere.
 */
package unnamed;

import retrofit2.Callback;

/**
 * The callback of an ExecutorCall (owner), forwarded to the callback executor.
 */
public final class CallbackForwarder {
    public final Object owner;
    public final Callback callback;

    public CallbackForwarder(Object owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
