/*
 * Shared state for an rf audio stage: c(format) stores the input format and takes the output
 * format from the subclass's onConfigure, and the stage is active whenever that output differs
 * from pf.e. replaceOutputBuffer gives subclasses a reusable direct buffer that also becomes the
 * pending output, which a() hands out once. d() marks end of input; flush clears output and that
 * mark, and reset additionally drops the buffer and sets every format back to pf.e.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class AudioProcessorBase implements rf {
    public pf inputFormat = pf.e;
    public pf outputFormat = pf.e;
    public ByteBuffer buffer = rf.a;
    public ByteBuffer outputBuffer;
    public boolean ended;
    public pf pendingInputFormat;
    public pf pendingOutputFormat;

    public AudioProcessorBase() {
        pf pfVar = pf.e;
        this.pendingInputFormat = pfVar;
        this.pendingOutputFormat = pfVar;
        this.outputBuffer = rf.a;
    }

    @Override
    public ByteBuffer a() {
        ByteBuffer byteBuffer = this.outputBuffer;
        this.outputBuffer = rf.a;
        return byteBuffer;
    }

    @Override
    public final pf c(pf format) throws qf {
        this.inputFormat = format;
        this.outputFormat = onConfigure(format);
        // An inactive stage reports pf.e to the caller even though outputFormat keeps the
        // subclass's answer.
        if (isActive()) {
            return this.outputFormat;
        }
        return pf.e;
    }

    @Override
    public final void d() {
        this.ended = true;
        onQueueEndOfStream();
    }

    @Override
    public boolean e() {
        // Identity check: true only once d() has run and a() has taken the last buffer.
        return this.ended && this.outputBuffer == rf.a;
    }

    @Override
    public final void flush() {
        this.outputBuffer = rf.a;
        this.ended = false;
        this.pendingInputFormat = this.inputFormat;
        this.pendingOutputFormat = this.outputFormat;
        onFlush();
    }

    public void onFlush() {
    }

    public void onQueueEndOfStream() {
    }

    public void onReset() {
    }

    @Override
    public boolean isActive() {
        return this.outputFormat != pf.e;
    }

    public abstract pf onConfigure(pf format) throws qf;

    public final ByteBuffer replaceOutputBuffer(int i) {
        if (this.buffer.capacity() < i) {
            this.buffer = ByteBuffer.allocateDirect(i).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer) this.buffer).clear();
        }
        ByteBuffer byteBuffer = this.buffer;
        this.outputBuffer = byteBuffer;
        return byteBuffer;
    }

    @Override
    public final void reset() {
        flush();
        this.buffer = rf.a;
        pf pfVar = pf.e;
        this.inputFormat = pfVar;
        this.outputFormat = pfVar;
        this.pendingInputFormat = pfVar;
        this.pendingOutputFormat = pfVar;
        onReset();
    }
}
