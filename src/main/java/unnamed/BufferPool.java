/*
 * A synchronized FIFO of byte arrays for one size class. Released buffers are queued, and acquire
 * reuses the oldest one when it is big enough.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * Reusable byte buffers of one size class (kind).
 */
public class BufferPool {
    public final int kind;
    public final ArrayDeque buffers = new ArrayDeque();

    public BufferPool(int kind) {
        this.kind = kind;
    }

    public synchronized byte[] acquire(int size) {
        byte[] buffer = (byte[]) buffers.poll();
        // A pooled buffer shorter than size has already been polled, so it is dropped rather than
        // returned to the queue. A reused buffer may be longer than size.
        return buffer != null && buffer.length >= size ? buffer : new byte[size];
    }

    public synchronized void release(byte[] buffer) {
        buffers.offer(buffer);
    }
}
