/*
 * Passes a string to the zzbsy parent and turns zze and zzf into no-ops.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbsy;

public final class AdErrorParams extends zzbsy {
    @Override
    public final void zze() {
    }

    @Override
    public final void zzf(int i) {
    }

    public AdErrorParams(String str) {
        super(str);
    }
}
