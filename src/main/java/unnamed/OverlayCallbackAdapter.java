/*
 * Adapter for the zzaa callback that ignores zza and forwards each zzb code to the delegate's k
 * method; a null delegate is rejected at construction.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzaa;
import com.google.android.gms.internal.ads.zzbqv;

import j$.util.Objects;

public final class OverlayCallbackAdapter implements zzaa {
    public final zzbqv delegate;

    public OverlayCallbackAdapter(zzbqv delegate) {
        this.delegate = Objects.requireNonNull(delegate);
    }

    @Override
    public final void zza(boolean z) {
    }

    @Override
    public final void zzb(int code) {
        this.delegate.k(code);
    }
}
