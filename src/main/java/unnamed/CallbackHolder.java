/*
 * Holds one EventCallback, which another component sets.
 */
package unnamed;

/**
 * Holds the callback set by DispatchFunction kind 6; TaskRunnable kind 8 hands it events.
 */
public class CallbackHolder {
    public EventCallback callback;
}
