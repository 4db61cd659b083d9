/*
 * Holds the data type and byte count of one media load event.
 */
package unnamed;

/**
 * Data of a media load event: what was loaded and how much.
 */
public class LoadData {
    public int dataType;
    public long bytesLoaded;
}
