/*
 * BufferedInputStream with a 64 KiB starting buffer and a way to cap the mark limit at the
 * buffer's size.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * A buffered stream for reading image headers; the pool is where its buffer would be returned.
 * fixMarkLimit keeps the mark no longer than the current buffer.
 */
public class RecyclableBufferedStream extends BufferedInputStream {
    public final BytePool pool;

    public RecyclableBufferedStream(InputStream in, BytePool pool) {
        // Starts with a 65536-byte buffer instead of the default size.
        super(in, 65536);
        this.pool = pool;
    }

    public synchronized void fixMarkLimit() {
        // With marklimit equal to the buffer length the buffer is not grown. After reading past
        // it, the mark is dropped and reset() throws IOException.
        marklimit = buf.length;
    }
}
