/*
 * An immutable record of a single video track considered during selection. It holds the renderer
 * index, the group and track index inside that group, a size range, the support flags for the
 * track and for mixed MIME types, and whether the track fits the viewport.
 */
package unnamed;

/**
 * One video format of a track group as a selection candidate: whether it fits the viewport
 * (withinViewport) and its support flags.
 */
public class CandidateItem {
    public final int rendererIndex;
    public final FormatGroup group;
    public final int trackIndex;
    public final SizeRange range;
    public final int support;
    public final int mixedMimeTypeSupport;
    public final boolean withinViewport;

    public CandidateItem(int rendererIndex, FormatGroup group, int trackIndex, SizeRange range, int support, int mixedMimeTypeSupport, boolean withinViewport) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.range = range;
        this.support = support;
        this.mixedMimeTypeSupport = mixedMimeTypeSupport;
        this.withinViewport = withinViewport;
    }
}
