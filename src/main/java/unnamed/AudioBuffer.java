package unnamed;

/**
 * A block of float audio: frames x channels, interleaved.
 */
public final class AudioBuffer {
    public final int channels;
    public float[] data;
    public int frames;

    public AudioBuffer(int frames, int channels) {
        this.channels = channels;
        this.frames = frames;
        this.data = new float[frames * channels];
    }

    public int length() {
        return frames;
    }

    public int frames() {
        return frames;
    }

    public float get(int frame, int channel) {
        return data[frame * channels + channel];
    }

    public void set(float value, int frame, int channel) {
        data[frame * channels + channel] = value;
    }

    /** Silences frames from (inclusive) to to (exclusive). */
    public void clearRange(int from, int to) {
        java.util.Arrays.fill(data, from * channels, to * channels, 0f);
    }

    /** Adds the first count frames of source (same channel count) onto this buffer. */
    public void mixIn(AudioBuffer source, int count) {
        int n = Math.min(count, Math.min(frames, source.frames)) * channels;
        for (int i = 0; i < n; i++) {
            data[i] += source.data[i];
        }
    }

    /** Changes the frame count; existing samples are kept as far as they fit. */
    public void resize(int newFrames) {
        if (newFrames * channels > data.length) {
            data = java.util.Arrays.copyOf(data, newFrames * channels);
        } else if (newFrames < frames) {
            java.util.Arrays.fill(data, newFrames * channels, frames * channels, 0f);
        }
        frames = newFrames;
    }

    public void scale(float gain) {
        int n = frames * channels;
        for (int i = 0; i < n; i++) {
            data[i] *= gain;
        }
    }
}
