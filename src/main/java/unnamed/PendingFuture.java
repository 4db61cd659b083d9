/*
 * The three fields are volatile, so a value, listener node or waiter node written by one thread is
 * seen by the others.
 */
package unnamed;

/**
 * State of a future that is completed later: its value once set, the listeners to run then, and
 * the threads waiting for it. MediaHelpers' compareAndSet helpers update these fields.
 */
public abstract class PendingFuture {
    public volatile Object value;
    public volatile ListenerNode listeners;
    public volatile WaiterNode waiters;
}
