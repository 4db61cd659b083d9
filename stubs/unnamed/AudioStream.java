package unnamed;

/**
 * Stands in for the native output stream of the "nativeaudio" device driver: it keeps the stream
 * format, whether it runs, and how many frames were written, and plays nothing. Like a device it
 * takes frames at its sample rate: a write waits while more than a buffer's worth is queued
 * ahead of the played position. It keeps what was written (up to MAX_SECONDS) so a run can read
 * it: {@link #latest()} is the stream started last, {@link #recorded()} its interleaved samples.
 */
public final class AudioStream {
    /** How much written audio a stream keeps for reading back. */
    public static final int MAX_SECONDS = 60;

    private static volatile AudioStream latest;

    public final AudioStreamConfig config;
    public final int sampleRate;
    public boolean started;
    public long framesWritten;
    private long startNanos;
    private long startFrames;
    private short[] kept = new short[0];
    private int keptLength;

    public AudioStream(AudioStreamConfig config, int sampleRate) {
        this.config = config;
        this.sampleRate = sampleRate;
    }

    /** The stream started last (null before any start). */
    public static AudioStream latest() {
        return latest;
    }

    /** The interleaved 16-bit samples written to the stream started last (empty if none). */
    public static short[] recorded() {
        AudioStream stream = latest;
        return stream == null ? new short[0] : stream.written();
    }

    public synchronized void start() {
        if (!started) {
            started = true;
            startNanos = deviceNanos();
            startFrames = framesWritten;
        }
        latest = this;
    }

    public synchronized void stop() {
        started = false;
        notifyAll();
    }

    /** Frames the device has played: those written, up to the time since start at the sample rate. */
    public synchronized long playedFrames() {
        if (!started) {
            return framesWritten;
        }
        long due = startFrames + (deviceNanos() - startNanos) * sampleRate / 1_000_000_000L;
        return Math.min(framesWritten, due);
    }

    /**
     * The device's own clock, which runs in real time (a host that fakes the system clock, as
     * Robolectric does for System.nanoTime calls in app code, leaves it alone).
     */
    private static long deviceNanos() {
        java.time.Instant now = java.time.Instant.now();
        return now.getEpochSecond() * 1_000_000_000L + now.getNano();
    }

    /** A copy of the interleaved samples written so far. */
    public synchronized short[] written() {
        return java.util.Arrays.copyOf(kept, keptLength);
    }

    /** Takes interleaved samples; returns the number of frames accepted. */
    public synchronized int write(short[] samples, int length) {
        if (!started) {
            return 0;
        }
        int channels = Math.max(1, config.channelCount);
        int frames = length / channels;
        long queueLimit = Math.max(config.framesPerBuffer * 2L, sampleRate / 10);
        while (started && framesWritten - playedFrames() > queueLimit) {
            try {
                wait(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return 0;
            }
        }
        if (!started) {
            return 0;
        }
        int room = MAX_SECONDS * sampleRate * channels - keptLength;
        int keep = Math.max(0, Math.min(room, frames * channels));
        if (keptLength + keep > kept.length) {
            kept = java.util.Arrays.copyOf(kept, Math.max(keptLength + keep, kept.length * 2));
        }
        System.arraycopy(samples, 0, kept, keptLength, keep);
        keptLength += keep;
        framesWritten += frames;
        return frames;
    }
}
