/*
 * The byte array is sized once, at construction, to two bytes per sample; allocate only forwards
 * to the constructor.
 */
package unnamed;

/**
 * 16-bit little-endian PCM bytes of frameCount frames with channels channels (PcmEncoder fills
 * it from float samples).
 */
public final class SampleBuffer {
    public final int frameCount;
    public final int channels;
    public final byte[] data;

    public SampleBuffer(int frameCount, int channels) {
        this.frameCount = frameCount;
        this.channels = channels;
        // 100 stereo frames take 100 * 2 * 2 = 400 bytes.
        this.data = new byte[frameCount * channels * 2];
    }

    public static SampleBuffer allocate(int frameCount, int channels) {
        return new SampleBuffer(frameCount, channels);
    }

    /** Samples held, all channels counted. */
    public int sampleCount() {
        return frameCount * channels;
    }
}
