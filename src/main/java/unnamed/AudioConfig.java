/*
 * Immutable value holding the three results read from a parsed AAC config; it checks none of them.
 */
package unnamed;

/**
 * What an AAC AudioSpecificConfig says: sample rate, channel count and the codecs string
 * ("mp4a.40.N").
 */
public final class AudioConfig {
    public final int sampleRate;
    public final int channelCount;
    public final String codecs;

    public AudioConfig(int sampleRate, int channelCount, String codecs) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.codecs = codecs;
    }
}
