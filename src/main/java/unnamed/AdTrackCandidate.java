/*
 * Immutable value holding the five inputs a track selector compares for one track; it does no
 * ranking itself.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaaq;
import com.google.android.gms.internal.ads.zzbg;

/**
 * One track of a group as the ads player's track selector weighs it: renderer, group, index in
 * the group, the selection parameters and the renderer's support flags for it. The app's audio
 * TrackCandidate is another class.
 */
public final class AdTrackCandidate {
    public final int rendererIndex;
    public final zzbg group;
    /**
     * Position of the track within group, not across all groups.
     */
    public final int trackIndex;
    public final zzaaq parameters;
    /**
     * The renderer's support flags for this track, kept as the raw int.
     */
    public final int support;

    public AdTrackCandidate(int rendererIndex, zzbg group, int trackIndex, zzaaq parameters, int support) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
    }
}
