/*
 * Formats of one track kept in an array, with the array length stored at construction.
 */
package unnamed;

/**
 * A group of formats of one track (for example the qualities of a video).
 */
public class FormatGroup {
    public final TrackFormat[] formats;
    public final int length;

    public FormatGroup(TrackFormat[] formats) {
        this.formats = formats;
        this.length = formats.length;
    }
}
