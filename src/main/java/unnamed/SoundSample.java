/*
 * pcmData is indexed by sound, then channel, then frame. All three fields start null until filled.
 */
package unnamed;

/**
 * Sounds for a one-shot player: per sound the PCM of each channel, the frame count of each sound,
 * and the slots that map pattern elements to sounds.
 */
public final class SoundSample {
    public float[][][] pcmData;
    public int[] framesPerChannel;
    public int[][] slotMap;
}
