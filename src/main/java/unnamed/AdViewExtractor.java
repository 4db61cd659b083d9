/*
 * Checks an ad response object and, on success, passes on the future held since construction; the
 * input itself never becomes the result. Kind 0 only needs a non-null response. Any other kind
 * also needs zzh() to be non-null. A failed check throws zzeqf with code 1 and a message naming
 * the missing view.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzeqf;
import com.google.android.gms.internal.ads.zzhcg;

public final class AdViewExtractor
implements zzhcg {
    public final int kind;
    public final ResolvedFuture view;

    public AdViewExtractor(ResolvedFuture future, int n) {
        this.kind = n;
        this.view = future;
    }

    @Override
    public final ResultFuture zza(Object object) throws zzeqf {
        int n = this.kind;
        ResolvedFuture resolvedFuture = this.view;
        object = (zzclm)object;
        switch (n) {
            default: {
                if (object != null && ((zzclm)object).zzh() != null) {
                    return resolvedFuture;
                }
                throw new zzeqf(1, "Retrieve video view in html5 ad response failed.");
            }
            case 0: 
        }
        if (object != null) {
            return resolvedFuture;
        }
        throw new zzeqf(1, "Retrieve Web View from image ad response failed.");
    }
}
