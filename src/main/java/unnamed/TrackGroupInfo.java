/*
 * Stores the varargs array itself, so an array passed directly is shared, not copied.
 */
package unnamed;

/**
 * The track groups a renderer of one track type can play.
 */
public class TrackGroupInfo {
    public final Object[] groups;

    public TrackGroupInfo(Object... groups) {
        this.groups = groups;
    }
}
