/*
 * pendingUpdate is volatile, so a write on one thread is seen by other threads.
 */
package unnamed;

/**
 * A player's state with a flag asking for it to be re-read on the next update.
 */
public final class PlayerStateHolder {
    public volatile boolean pendingUpdate;
}
