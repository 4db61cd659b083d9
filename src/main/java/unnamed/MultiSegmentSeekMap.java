/*
 * Seek map over several segments with one fixed duration. b asks every segment for its seek points
 * at the requested time and keeps the result with the smallest a.b.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzahi;
import com.google.android.gms.internal.ads.zzahk;
import com.google.android.gms.internal.ads.zzaic;

public final class MultiSegmentSeekMap implements zzahk {
    public final zzaic segments;
    public final long durationUs;

    public MultiSegmentSeekMap(zzaic segments, long durationUs) {
        this.segments = segments;
        this.durationUs = durationUs;
    }

    @Override
    public final boolean zzb() {
        return true;
    }

    @Override
    public final boolean zzj() {
        return false;
    }

    // Picks the seek point with the smallest position among all segments.
    @Override
    public final zzahi b(long timeUs) {
        // With no segments, the index 0 access throws. On ties the earlier segment wins, because
        // the comparison is strict.
        zzahi best = segments.i[0].getSeekPoints(timeUs);
        for (int i = 1; i < segments.i.length; i++) {
            zzahi candidate = segments.i[i].getSeekPoints(timeUs);
            if (candidate.a.b < best.a.b) {
                best = candidate;
            }
        }
        return best;
    }

    @Override
    public final long zza() {
        return durationUs;
    }
}
