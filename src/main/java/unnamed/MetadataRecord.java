package unnamed;

/**
 * One beat as SpikeScheduler records it in its ring: 1-based bar (channelNumber) and beat
 * (frameNumber), whether it is still in the count-in (done) and the source's marker.
 */
public final class MetadataRecord {
    public boolean done;
    public int frameNumber;
    public int channelNumber;
    public long marker;
}
