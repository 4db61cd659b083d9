/*
 * Wraps another Sink and passes write, flush, close and timeout straight to it. Subclasses may
 * override write, flush or close, while timeout and toString stay final.
 */
package unnamed;

import java.util.Objects;

public abstract class ForwardingSink implements Sink {
    public final Sink delegate;

    public ForwardingSink(Sink sink) {
        // A null delegate fails here with NullPointerException rather than on the first forwarded
        // call.
        Objects.requireNonNull(sink);
        this.delegate = sink;
    }

    @Override
    public void write(Buffer2 buffer, long byteCount) {
        this.delegate.write(buffer, byteCount);
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    @Override
    public void flush() {
        this.delegate.flush();
    }

    @Override
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '(' + this.delegate.toString() + ')';
    }
}
