/*
 * Adapts a ByteBuffer to the InputStream contract: reads and skips advance the buffer's own
 * position, available() reports what remains, and mark/reset save and restore that position. The
 * stream keeps a reference to the buffer rather than a copy, so anything else that moves the
 * buffer's position changes what is read next.
 */
package unnamed;

import j$.io.DesugarInputStream;
import j$.io.InputStreamRetargetInterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * {@link InputStream} implementation that reads from a {@link ByteBuffer}
 */
public final class ByteBufferInputStream extends InputStream implements InputStreamRetargetInterface {

    public final ByteBuffer buffer;
    /**
     * -1 means no mark has been set, and reset() refuses to run until mark() stores a position.
     * The readAheadLimit is ignored, so a mark stays valid however far the stream reads.
     */
    public int markPosition = -1;

    /**
     * Creates an InputStream that reads from the given buffer
     */
    public ByteBufferInputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int available() {
        return buffer.remaining();
    }

    @Override
    public synchronized void mark(int readAheadLimit) {
        markPosition = buffer.position();
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public int read() {
        if (!buffer.hasRemaining()) {
            return -1;
        }

        // Masking turns a signed byte such as -1 into 255, so data never collides with the -1
        // end-of-stream value.
        return buffer.get() & 0xFF;
    }

    @Override
    public int read(byte[] b, int off, int len) {
        if (!buffer.hasRemaining()) {
            return -1;
        }

        // Reads at most what remains: len 10 with 4 bytes left copies 4 and returns 4.
        int bytesToRead = Math.min(len, buffer.remaining());
        buffer.get(b, off, bytesToRead);
        return bytesToRead;
    }

    @Override
    public synchronized void reset() throws IOException {
        if (markPosition == -1) {
            throw new IOException("Cannot reset to unset mark position");
        }

        // The mark itself is kept, so reset() can be called repeatedly to return to the same
        // point.
        Buffer b = buffer;
        int v = markPosition;
        b.position(v);
    }

    @Override
    public long skip(long n) {
        if (!buffer.hasRemaining()) {
            // Returns 0 when nothing remains.
            return 0;
        }

        // Clamping to the remaining count keeps the new position within the limit, which also
        // keeps the int cast from overflowing.
        long toSkip = Math.min(n, buffer.remaining());
        ByteBuffer buffer = this.buffer;
        Buffer b = buffer;
        long calc = toSkip + ((long) buffer.position());
        int v = (int)calc;
        b.position(v);
        return toSkip;
    }

    @Override
    public long transferTo(OutputStream out) {
        return DesugarInputStream.transferTo(this, out);
    }
}
