/*
 * A single mutable flag, false until set, with no synchronization of its own.
 */
package unnamed;

/**
 * Whether a listener still waits for its answer.
 */
public class ListenerState {
    public boolean pending;
}
