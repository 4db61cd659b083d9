/*
 * Subclass of zzoy that passes its zzzv to the superclass and forwards every a(zzpw) call to the
 * zzpa held in delegate.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzcq;
import com.google.android.gms.internal.firebase_auth_api.zzoy;
import com.google.android.gms.internal.firebase_auth_api.zzpa;
import com.google.android.gms.internal.firebase_auth_api.zzpw;
import com.google.android.gms.internal.firebase_auth_api.zzzv;

import java.security.GeneralSecurityException;

public final class DelegatingKeyFactory extends zzoy {

    public final zzpa delegate;

    public DelegatingKeyFactory(zzzv zzzv, zzpa zzpa) {
        super(zzzv);
        delegate = zzpa;
    }

    @Override
    public final zzcq a(zzpw zzpw) throws GeneralSecurityException {
        // The delegate's result and any GeneralSecurityException it throws come back unchanged.
        return delegate.a(zzpw);
    }
}
