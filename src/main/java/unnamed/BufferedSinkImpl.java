/*
 * Buffers bytes written in many forms (UTF-8 text, numbers, arrays, ByteBuffers) in a
 * SegmentBuffer and passes them on to a RawSink. Each write method appends to the buffer and then
 * calls emitCompleteSegments, which hands the sink only the bytes counted as complete segments, so
 * small writes stay buffered. flush and close push out whatever is left, of any size. Once closed
 * is set, the write methods call Logger2.fail with "closed" and return null, or 0 for the
 * ByteBuffer write.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferedSinkImpl implements BufferedOutput {
    public final RawSink sink;
    public final SegmentBuffer buffer;
    /**
     * Set only by close. Every write method except writeAll checks it first, and so do
     * emitCompleteSegments and flush.
     */
    public boolean closed;

    public BufferedSinkImpl(RawSink sink) {
        this.sink = sink;
        this.buffer = new SegmentBuffer();
    }

    @Override
    public final BufferedOutput writeUtf8(String string){
        if (!this.closed) {
            this.buffer.appendUtf8(string);
            // Returning the result of emitCompleteSegments gives back this sink, so calls can be
            // chained.
            return this.emitCompleteSegments();
        } else {
            Logger2.fail("closed");
            return null;
        }
    }

    @Override
    public final BufferedOutput writeByteString(PathString string){
        if (!this.closed) {
            this.buffer.appendByteString(string);
            return this.emitCompleteSegments();
        } else {
            Logger2.fail("closed");
            return null;
        }
    }

    @Override
    public final BufferedOutput writeDecimalLong(long value){
        if (!this.closed) {
            this.buffer.appendDecimalLong(value);
            return this.emitCompleteSegments();
        } else {
            Logger2.fail("closed");
            return null;
        }
    }

    @Override
    public final void write(SegmentBuffer source, long byteCount)  {
        if (!this.closed) {
            this.buffer.write(source, byteCount);
            this.emitCompleteSegments();
        } else {
            Logger2.fail("closed");
        }
    }

    @Override
    public final BufferedOutput write(int offset, int byteCount, byte[] source)  {
        if (!this.closed) {
            this.buffer.write(source, offset, byteCount);
            return this.emitCompleteSegments();
        } else {
            Logger2.fail("closed");
            return null;
        }
    }

    @Override
    public final BufferedOutput writeHexadecimalUnsignedLong(long value){
        if (!this.closed) {
            this.buffer.appendHexadecimalUnsignedLong(value);
            return this.emitCompleteSegments();
        } else {
            Logger2.fail("closed");
            return null;
        }
    }

    /**
     * Asks the buffer how many bytes make up complete segments and writes only those. A partial
     * tail stays buffered until more data arrives or flush or close runs. A count of 0 skips the
     * sink call.
     */
    public final BufferedOutput emitCompleteSegments() {
        if (!this.closed) {
            SegmentBuffer buffer = this.buffer;
            long byteCount = buffer.completeSegmentByteCount();
            if (byteCount > 0L) {
                this.sink.write(buffer, byteCount);
            }

            return this;
        } else {
            Logger2.fail("closed");
            return null;
        }
    }

    @Override
    public final void close(){
        // Buffered data is written before the sink is closed, and the sink is closed even if that
        // write failed. Only the first failure is kept. It is rethrown after closed is set, so a
        // second close call does nothing.
        RawSink sink = this.sink;
        if (!this.closed) {
            Throwable error;
            try {
                SegmentBuffer buffer = this.buffer;
                long byteCount = buffer.size;
                if (byteCount > 0L) {
                    sink.write(buffer, byteCount);
                }
                error = null;
            } catch (Throwable e) {
                error = e;
            }

            try {
                sink.close();
            } catch (Throwable e) {
                if (error == null) {
                    error = e;
                }
            }

            this.closed = true;
            if (error != null) {
                // The throw keyword is there only for the compiler; sneakyThrow itself throws the
                // original throwable unwrapped, whether it is checked or not.
                throw sneakyThrow(error);
            }
        }

    }

    @Override
    public final void flush(){
        if (!this.closed) {
            SegmentBuffer buffer = this.buffer;
            long byteCount = buffer.size;
            RawSink sink = this.sink;
            if (byteCount > 0L) {
                sink.write(buffer, byteCount);
            }
            sink.flush();
        } else {
            Logger2.fail("closed");
        }
    }

    @Override
    public final PoolEntryBase timeout(){
        return this.sink.timeout();
    }


    @Override
    public final boolean isOpen(){
        return !this.closed;
    }

    @Override
    public final SegmentBuffer getBuffer() {
        return this.buffer;
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ")";
    }

    @Override
    public final BufferedOutput write(byte[] source){
        if (!this.closed) {
            int byteCount = source.length;
            this.buffer.write(source, 0, byteCount);
            return this.emitCompleteSegments();
        } else {
            Logger2.fail("closed");
            return null;
        }
    }

    @Override
    public final BufferedOutput writeByte(int value){
        if (!this.closed) {
            this.buffer.appendByte(value);
            return this.emitCompleteSegments();
        } else {
            Logger2.fail("closed");
            return null;
        }
    }

    @Override
    public final BufferedOutput writeInt(int value) {
        if (!this.closed) {
            this.buffer.appendInt(value);
            return this.emitCompleteSegments();
        } else {
            Logger2.fail("closed");
            return null;
        }
    }

    @Override
    public final BufferedOutput writeShort(int value)  {
        if (!this.closed) {
            this.buffer.appendShort(value);
            return this.emitCompleteSegments();
        } else {
            Logger2.fail("closed");
            return null;
        }
    }

    @Override
    public final long writeAll(RawSource source){
        // Reads the source straight into the buffer in chunks of at most 8192 bytes until it
        // reports -1, emitting complete segments after each chunk, and returns the total read. For
        // example, reads of 8192, 8192 and 3616 bytes return 20000.
        long total = 0L;
        while (true) {
            long read = source.read(this.buffer, 8192L);
            if (read == -1L) {
                return total;
            }

            total += read;
            this.emitCompleteSegments();
        }
    }

    @Override
    public final int write(ByteBuffer source)  {
        if (!this.closed) {
            // The count comes from the buffer's write, not from the sink, so it is returned even
            // though some of those bytes may still be in the buffer.
            int written = this.buffer.write(source);
            this.emitCompleteSegments();
            return written;
        } else {
            Logger2.fail("closed");
            return 0;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
