/*
 * Wraps a single integer state code that StatusTracker maps to indicator states.
 */
package unnamed;

/**
 * State of one sync direction as StatusTracker reads it: code 2 queued, 3 syncing, 5 error,
 * anything else idle.
 */
public final class SyncState {
    /**
     * Code 0, which falls under idle.
     */
    public static final SyncState DEFAULT = new SyncState(0);

    public final int code;

    public SyncState(int code) {
        this.code = code;
    }
}
