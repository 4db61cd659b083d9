package unnamed;

/**
 * Exposes a done flag, a timestamp and the channel count, frame count and sample rate of the
 * audio.
 */
public interface MetadataSource {

    boolean isDone();

    long getTimestamp();

    int getChannelCount();

    int getFrameCount();

    int getSampleRate();
}
