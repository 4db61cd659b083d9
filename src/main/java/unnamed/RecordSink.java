/*
 * Callback through which rendered beat starts and silent blocks are reported with their frame
 * positions.
 */
package unnamed;

/**
 * Where SpikeScheduler reports the beats it rendered: write(frame, record) for each beat start
 * (record: 1-based bar and beat, count-in flag, marker), and write(frame, null) for a silent
 * (paused or waiting) block.
 */
public interface RecordSink {
    void write(long frame, MetadataRecord record);
}
