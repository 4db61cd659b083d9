/*
 * A plain mutable holder with no behaviour, whose fields start at false and zero.
 */
package unnamed;

/**
 * One beat as SpikeScheduler records it in its ring: 1-based bar and beat, whether it is still in
 * the count-in and the milliseconds per beat.
 */
public final class MetadataRecord {
    public boolean inCountIn;
    public int beat;
    public int bar;
    public long beatIntervalMs;
}
