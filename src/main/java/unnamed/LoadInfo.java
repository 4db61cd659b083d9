/*
 * Holds the task id, byte count and elapsed time of one media load.
 */
package unnamed;

/**
 * Describes one load of media data: what was asked for and how much was read.
 */
public class LoadInfo {
    public long loadTaskId;
    public long bytesLoaded;
    public long elapsedRealtimeMs;
}
