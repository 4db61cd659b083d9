/*
 * Base for one candidate track format. It stores where the track sits (renderer, group, index) and
 * leaves scoring and compatibility checks to subclasses.
 */
package unnamed;

/**
 * One format of a track group as a track selector weighs it: the renderer, the group, the index
 * in the group and that format. getScore() 0 means not selectable.
 */
public abstract class SelectableTrack {
    public final int rendererIndex;
    public final FormatGroup trackGroup;
    public final int trackIndex;
    public final TrackFormat format;

    public SelectableTrack(int rendererIndex, FormatGroup trackGroup, int trackIndex) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        // The format is looked up once here, so trackIndex must be a valid index into
        // trackGroup.formats or construction throws.
        this.format = trackGroup.formats[trackIndex];
    }

    public abstract int getScore();

    public abstract boolean isCompatibleWith(SelectableTrack other);
}
