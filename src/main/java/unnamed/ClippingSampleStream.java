/*
 * Wraps an upstream SampleStream and clips its output to the window held in ClippingState. Once
 * the clipping reports failure, reads and skips return -3. New formats lose their delay or padding
 * samples when the window trims the start or the end. A buffer at or past endUs is turned into an
 * end-of-stream marker. After that marker is sent, sentEos makes each later read return it again
 * without calling upstream.
 */
package unnamed;

public final class ClippingSampleStream implements SampleStream {

    public final ClippingState clipping;
    public final SampleStream upstream;

    public boolean sentEos;

    public ClippingSampleStream(ClippingState clippingMediaPeriod, SampleStream childStream) {
        this.clipping = clippingMediaPeriod;
        this.upstream = childStream;
    }

    @Override
    public final boolean isReady() {
        return !clipping.isFailed() && upstream.isReady();
    }

    @Override
    public final int readData(FormatHolder formatHolder, InputBuffer inputBuffer, int requestedFormat) {
        ClippingState clippingMediaPeriod = clipping;
        if (clippingMediaPeriod.isFailed()) {
            return -3;
        }
        if (sentEos) {
            inputBuffer.flags = 4;
            return -4;
        }
        // Taken before the upstream read, so the -3 check below sees the position as it was before
        // this read.
        long previousReadPositionUs = clippingMediaPeriod.getLastPosition();
        int result = upstream.readData(formatHolder, inputBuffer, requestedFormat);
        if (result == -5) {
            SpliceDescriptor format = (SpliceDescriptor) formatHolder.format;
            int i2 = format.paddingSamples;
            int i3 = format.delaySamples;
            if (i3 == 0 && i2 == 0) {
                return -5;
            }
            DescriptorBuilder spliceDescriptorBuilder = format.buildUpon();
            // Delay samples are kept only when the clip starts at 0, and padding only when there
            // is no end bound (Long.MIN_VALUE); e.g. startUs 500 sets delay to 0.
            spliceDescriptorBuilder.delaySamples = clippingMediaPeriod.startUs != 0 ? 0 : i3;
            spliceDescriptorBuilder.paddingSamples = clippingMediaPeriod.endUs != Long.MIN_VALUE ? 0 : i2;
            formatHolder.format = new SpliceDescriptor(spliceDescriptorBuilder);
            return -5;
        }
        long j2 = clippingMediaPeriod.endUs;
        if (j2 == Long.MIN_VALUE) {
            return result;
        }
        // Ends the stream on a sample at or past endUs, or on a -3 result when no position was
        // read before and the buffer is not a key frame. The buffer is cleared and flagged 4, and
        // -4 is returned.
        if ((result == -4 && inputBuffer.timeUs >= j2) || (result == -3 && previousReadPositionUs == Long.MIN_VALUE && !inputBuffer.keyFrame)) {
            inputBuffer.clear();
            inputBuffer.flags = 4;
            sentEos = true;
            return -4;
        }
        return result;
    }

    @Override
    public final int skipData(long j) {
        if (clipping.isFailed()) {
            return -3;
        }
        return upstream.skipData(j);
    }

    @Override
    public final void maybeThrowError() {
        upstream.maybeThrowError();
    }
}
