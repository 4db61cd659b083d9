/*
 * Takes the same three inputs as TrackCandidateFactory, but is typed with the imported library
 * classes instead.
 */
package unnamed;

import com.google.android.gms.internal.ads.s;
import com.google.android.gms.internal.ads.zzbg;

/**
 * Makes the selection candidates of one track group.
 */
public interface TrackCandidateSource {
    s o(int rendererIndex, zzbg group, int[] support);
}
