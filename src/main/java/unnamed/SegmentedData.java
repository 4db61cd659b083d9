/*
 * Stores bytes across several arrays, with a table of cumulative lengths.
 */
package unnamed;

/**
 * Bytes held in segments (okio's segmented byte string): segments[i] is one segment and
 * directory[i] the running byte count up to the end of segment i.
 */
public final class SegmentedData {
    public byte[][] segments;
    /**
     * For example, segments of 3 and 5 bytes give directory {3, 8}, so byte 4 lies in segment 1 at
     * offset 1.
     */
    public int[] directory;
}
