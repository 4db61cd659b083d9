/*
 * Mutable sample rate and frame count of a PCM stream.
 */
package unnamed;

/**
 * The format of a PCM stream as its seek map needs it: the sample rate and the number of frames.
 */
public class Format {
    public int sampleRate;
    public long frameCount;
}
