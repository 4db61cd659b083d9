/*
 * Mutable settings with a fixed kind. channelCount starts at 2 and lowLatency at true; AudioStream
 * reads channelCount to split interleaved samples into frames.
 */
package unnamed;

/**
 * Output stream settings handed to FragmentDelegate.createAudioStream. Kind 0 is the metronome's
 * stereo 16-bit stream.
 */
public final class AudioStreamConfig {
    public final int kind;
    public int channelCount = 2;
    /** Frames per buffer; 0 lets the stream pick its default. */
    public int framesPerBuffer;
    public boolean lowLatency = true;

    public AudioStreamConfig(int kind) {
        this.kind = kind;
    }
}
