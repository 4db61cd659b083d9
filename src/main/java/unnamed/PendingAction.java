/*
 * Stores one Runnable in a mutable field for a later single run.
 */
package unnamed;

/**
 * Holds a callback to run once when posted; cleared after it runs.
 */
public class PendingAction {
    public Runnable callback;
}
