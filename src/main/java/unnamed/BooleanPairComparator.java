/*
 * Orders items by two booleans set at construction, comparing preferred first and using flagged
 * only to break ties.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgwz;
import com.google.android.gms.internal.ads.zzv;

public final class BooleanPairComparator implements Comparable {
    public final boolean flagged;
    public final boolean preferred;

    public BooleanPairComparator(zzv format, int i) {
        // True when the lowest bit of format.e is set, whatever the other bits hold.
        this.flagged = 1 == (format.e & 1);
        this.preferred = MiscUtils2.isGroupEnd(i, false);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        BooleanPairComparator other = (BooleanPairComparator) obj;
        return zzgwz.a.d(this.preferred, other.preferred).d(this.flagged, other.flagged).e();
    }
}
