/*
 * Four plain mutable int counters with no synchronization of their own.
 */
package unnamed;

/**
 * Counts of decoder work (buffers queued, rendered, skipped, dropped), read on the event thread.
 */
public class PlaybackCounters {
    public int queuedInputBufferCount;
    public int renderedOutputBufferCount;
    public int skippedOutputBufferCount;
    public int droppedBufferCount;
}
