package unnamed;

/**
 * Stands in for the native output stream of the "nativeaudio" device driver: it keeps the stream
 * format, whether it runs, and how many frames were written, and plays nothing.
 */
public final class AudioStream {
    public final AudioStreamConfig config;
    public final int sampleRate;
    public boolean started;
    public long framesWritten;

    public AudioStream(AudioStreamConfig config, int sampleRate) {
        this.config = config;
        this.sampleRate = sampleRate;
    }

    public synchronized void start() {
        started = true;
    }

    public synchronized void stop() {
        started = false;
    }

    /** Takes interleaved samples; returns the number of frames accepted. */
    public synchronized int write(short[] samples, int length) {
        if (!started) {
            return 0;
        }
        int frames = length / Math.max(1, config.channelCount);
        framesWritten += frames;
        return frames;
    }
}
