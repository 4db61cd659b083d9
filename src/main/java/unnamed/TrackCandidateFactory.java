/*
 * Declares one call taking the renderer index, the group and the support array.
 */
package unnamed;

import java.util.List;

/**
 * Makes the selection candidates of one track group.
 */
public interface TrackCandidateFactory {
    List measureChildren(int rendererIndex, FormatGroup group, int[] support);
}
