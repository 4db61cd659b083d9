/*
 * Plain mutable record. The four positions are longs counted in 16-bit frames, so the byte offset
 * of a position in sampleData is twice its value.
 */
package unnamed;

/**
 * A sample of a loaded sound bank (shdr record). start and end count 16-bit frames of sampleData;
 * originalPitch is the MIDI key at which the sample plays unchanged.
 */
public final class SampleHeader {
    public String name;
    public long start;
    public long end;
    public long loopStart;
    public long loopEnd;
    public long sampleRate;
    public int originalPitch;
    public int pitchCorrection;
    public int sampleLink;
    public int sampleType;
    public byte[] sampleData;
}
