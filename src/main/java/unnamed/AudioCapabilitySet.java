/*
 * Holds what an output device can play: a list of encoding codes and a channel limit.
 * AudioRenderer copies it from its builder.
 */
package unnamed;

/**
 * The audio encodings the output device plays and its channel count; DEFAULT is 16-bit PCM in
 * stereo.
 */
public class AudioCapabilitySet {
    public static final AudioCapabilitySet DEFAULT = new AudioCapabilitySet(new int[] {2}, 8);

    /**
     * Kept as passed, not copied, so a caller that changes the array later changes it here too.
     */
    public final int[] supportedEncodings;
    public final int maxChannelCount;

    public AudioCapabilitySet(int[] supportedEncodings, int maxChannelCount) {
        this.supportedEncodings = supportedEncodings;
        this.maxChannelCount = maxChannelCount;
    }
}
