/*
 * Terminal state entry that holds the Throwable which closed the store.
 */
package unnamed;

/**
 * The store is closed; the state no longer changes.
 */
public final class FinalState extends StateEntry {
    public final Throwable cause;

    public FinalState(Throwable cause) {
        // Passes Integer.MAX_VALUE, the largest int, to StateEntry.
        super(Integer.MAX_VALUE);
        this.cause = cause;
    }
}
