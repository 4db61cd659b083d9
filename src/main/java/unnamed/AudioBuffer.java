/*
 * Growable block of interleaved float samples: sample (frame, channel) sits at index frame *
 * channels + channel, so with two channels, frame 3 channel 1 is data[7]. frames counts the valid
 * frames, and data may be longer after a shrink; samples past frames are kept at zero so a later
 * grow shows silence. fromBytes builds a mono buffer from a WAV file, keeping the file's rate in
 * sampleRate.
 */
package unnamed;

/**
 * A block of float audio: frames x channels, interleaved.
 */
public final class AudioBuffer {
    public final int channels;
    public float[] data;
    public int frames;
    // The rate the samples were recorded at; 0 when it is the output rate.
    public int sampleRate;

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
        // Only the array length bounds the index, not frames, so a frame past frames but inside
        // data reads as zero.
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
        // Mixes at most the shorter of the two buffers. For example, count 100 with 80 frames here
        // and 120 in source mixes 80 frames, which is 160 samples at two channels. Both buffers
        // must have the same channel count for the samples to line up.
        int n = Math.min(count, Math.min(frames, source.frames)) * channels;
        for (int i = 0; i < n; i++) {
            data[i] += source.data[i];
        }
    }

    /** Changes the frame count; existing samples are kept as far as they fit. */
    public void resize(int newFrames) {
        // Grows the array only when the new size does not fit; Arrays.copyOf pads the new part
        // with zeros.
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

    /** A deep copy: same frames, channels and rate. */
    public static AudioBuffer copyOf(AudioBuffer source) {
        AudioBuffer copy = new AudioBuffer(source.frames, source.channels);
        // Copies only the valid frames, so the copy's array is exactly frames times channels, even
        // when the source array is longer.
        System.arraycopy(source.data, 0, copy.data, 0, source.frames * source.channels);
        copy.sampleRate = source.sampleRate;
        return copy;
    }

    /**
     * Reads a PCM WAV file into a mono buffer at the file's own rate (the app's WAV decoder,
     * Clip.parseWav: 8 or 16 bit integer or 32 bit float, channels averaged); null when the file
     * is not one it reads, so an unreadable spoken-count clip leaves its slot empty.
     */
    public static AudioBuffer fromBytes(byte[] bytes) {
        Clip clip = Clip.parseWav(bytes);
        if (clip == null) {
            return null;
        }
        float[] pcm = (float[]) clip.data;
        // Starts empty and then takes over the decoded array directly; frames equals the array
        // length because the buffer has one channel.
        AudioBuffer result = new AudioBuffer(0, 1);
        result.data = pcm;
        result.frames = pcm.length;
        result.sampleRate = clip.state;
        return result;
    }
}
