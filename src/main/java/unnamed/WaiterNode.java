/*
 * Node of a linked stack; the volatile fields let other threads see updates to thread and next.
 */
package unnamed;

/**
 * A thread waiting on a PendingFuture; waiters form a stack through next.
 */
public final class WaiterNode {
    public volatile Thread thread;
    public volatile WaiterNode next;
}
