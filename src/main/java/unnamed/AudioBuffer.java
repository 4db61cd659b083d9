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

    /** A deep copy: same frames, channels and rate. */
    public static AudioBuffer copyOf(AudioBuffer source) {
        AudioBuffer copy = new AudioBuffer(source.frames, source.channels);
        System.arraycopy(source.data, 0, copy.data, 0, source.frames * source.channels);
        copy.sampleRate = source.sampleRate;
        return copy;
    }

    /**
     * Reads a PCM WAV file (8, 16, 24 or 32 bit integer, or 32 bit float) into a buffer at the
     * file's own rate and channel count. Chunks other than "fmt " and "data" are skipped; a file
     * that is not RIFF/WAVE or has no data throws IllegalArgumentException.
     */
    public static AudioBuffer fromBytes(byte[] bytes) {
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        if (bytes.length < 12 || in.getInt(0) != 0x46464952 || in.getInt(8) != 0x45564157) {
            throw new IllegalArgumentException("not a WAV file");
        }
        int format = 1;
        int channels = 1;
        int rate = 0;
        int bits = 16;
        int pos = 12;
        while (pos + 8 <= bytes.length) {
            int id = in.getInt(pos);
            int size = in.getInt(pos + 4);
            int body = pos + 8;
            // A chunk size of -1 (or past the end) is written by streaming encoders: read to the end.
            if (size < 0 || body + size > bytes.length) {
                size = bytes.length - body;
            }
            if (id == 0x20746d66) { // "fmt "
                format = in.getShort(body) & 0xffff;
                channels = Math.max(1, in.getShort(body + 2) & 0xffff);
                rate = in.getInt(body + 4);
                bits = in.getShort(body + 14) & 0xffff;
                if (format == 0xfffe && size >= 26) {
                    // WAVE_FORMAT_EXTENSIBLE: the sub-format's first word is the real format.
                    format = in.getShort(body + 24) & 0xffff;
                }
            } else if (id == 0x61746164) { // "data"
                int bytesPerSample = Math.max(1, bits / 8);
                int frames = size / (bytesPerSample * channels);
                AudioBuffer result = new AudioBuffer(frames, channels);
                result.sampleRate = rate;
                int p = body;
                for (int i = 0; i < frames * channels; i++, p += bytesPerSample) {
                    float v;
                    if (format == 3 && bits == 32) {
                        v = in.getFloat(p);
                    } else if (bits == 8) {
                        v = ((bytes[p] & 0xff) - 128) / 128f;
                    } else if (bits == 24) {
                        int x = (bytes[p] & 0xff) | ((bytes[p + 1] & 0xff) << 8) | (bytes[p + 2] << 16);
                        v = x / 8388608f;
                    } else if (bits == 32) {
                        v = in.getInt(p) / 2147483648f;
                    } else {
                        v = in.getShort(p) / 32768f;
                    }
                    result.data[i] = v;
                }
                return result;
            }
            pos = body + size + (size & 1);
        }
        throw new IllegalArgumentException("WAV file has no data");
    }
}
