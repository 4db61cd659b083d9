package unnamed;

/**
 * Plays interleaved stereo float frames on an audio subsystem (AudioStream writes through one).
 */
public interface AudioPlayer {
    /** Queues frames; waits while the device has more than about a buffer queued. */
    void write(float[] buffer, int frames);

    /** Frames the device has played so far. */
    long playedFrames();

    /** Stops playing; what was queued and not played is dropped. A later write plays again. */
    void stop();
}
