/*
 * Both methods lock the pool instance, so threads can share one pool; acquire takes from the head
 * and release adds at the tail, so objects are reused in release order.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * A small pool of reusable objects of one kind; acquire gives a pooled one or null when empty.
 */
public class ObjectPool {
    public final int kind;
    public final ArrayDeque pool = new ArrayDeque();

    public ObjectPool(int kind) {
        this.kind = kind;
    }

    public synchronized Object acquire() {
        return pool.poll();
    }

    public synchronized void release(Object obj) {
        // ArrayDeque rejects null, so releasing null throws NullPointerException.
        pool.offer(obj);
    }
}
