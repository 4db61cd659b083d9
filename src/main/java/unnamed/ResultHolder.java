/*
 * Implements zzfis and keeps one mutable zzflw in the public result field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfis;
import com.google.android.gms.internal.ads.zzflw;

public final class ResultHolder implements zzfis {
    public zzflw result;
}
