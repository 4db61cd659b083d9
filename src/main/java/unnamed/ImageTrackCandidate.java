/*
 * Ranks image formats for selection. The score is 1 for a format within capabilities and 0
 * otherwise, and compareTo puts supported formats above unsupported ones before it compares pixel
 * counts.
 */
package unnamed;

/**
 * One image format of a track group as a selection candidate: selectable only when the renderer
 * supports it (or exceeding is allowed); among those, more pixels rank higher.
 */
public final class ImageTrackCandidate extends SelectableTrack implements Comparable {
    public final boolean withinCapabilities;
    public final int pixelCount;

    public ImageTrackCandidate(int rendererIndex, FormatGroup trackGroup, int trackIndex, SizeRange parameters, int formatSupport) {
        super(rendererIndex, trackGroup, trackIndex);
        this.withinCapabilities = TrackSelectorUtils.isSupported(formatSupport, parameters.allowExceedingCapabilities);
        // An unknown size (-1) counts as no pixels.
        int width = this.format.width;
        int height = this.format.height;
        // For example, 1920 by 1080 gives 2073600, which outranks 1280 by 720 at 921600.
        this.pixelCount = width != -1 && height != -1 ? width * height : 0;
    }

    @Override
    public int getScore() {
        return this.withinCapabilities ? 1 : 0;
    }

    // Image tracks are never mixed into an adaptive selection.
    @Override
    public boolean isCompatibleWith(SelectableTrack other) {
        return false;
    }

    @Override
    public int compareTo(Object other) {
        // Assumes the other object is also an ImageTrackCandidate; any other type throws
        // ClassCastException.
        ImageTrackCandidate that = (ImageTrackCandidate) other;
        if (this.withinCapabilities != that.withinCapabilities) {
            return this.withinCapabilities ? 1 : -1;
        }
        return Integer.compare(this.pixelCount, that.pixelCount);
    }
}
