/*
 * Implemented by auth events that carry a result; AuthEventRunnable calls it.
 */
package unnamed;

/**
 * Hands a result to sign-in callbacks.
 */
public interface AuthCallbacksSink {
    void onCompleteWith(AuthCallbacks callbacks);
}
