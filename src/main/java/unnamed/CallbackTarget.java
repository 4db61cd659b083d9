/*
 * Receives a host's two-value report along with that host.
 */
package unnamed;

/**
 * Receives what a CallbackHost's registry reports.
 */
public interface CallbackTarget {
    void onCallback(CallbackHost host, Object first, Object second);
}
