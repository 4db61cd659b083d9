/*
 * Node of a singly linked list that pairs a Runnable with the Executor to run it on. EMPTY is a
 * shared node whose runnable and executor are both null.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ListenerNode {
    public static final ListenerNode EMPTY = new ListenerNode();
    public final Runnable runnable;
    public final Executor executor;
    /**
     * The only field that can change after construction.
     */
    public ListenerNode next;

    public ListenerNode(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }

    public ListenerNode() {
        this.runnable = null;
        this.executor = null;
    }
}
