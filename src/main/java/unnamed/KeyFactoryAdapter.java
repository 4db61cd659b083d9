/*
 * Adapts a zzpe to the zzpc base: the class goes to the base constructor, and each a(zzcq) call is
 * handed to the held zzpe, whose GeneralSecurityException passes through unchanged.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzcq;
import com.google.android.gms.internal.firebase_auth_api.zzpc;
import com.google.android.gms.internal.firebase_auth_api.zzpe;
import com.google.android.gms.internal.firebase_auth_api.zzqb;

import java.security.GeneralSecurityException;

public final class KeyFactoryAdapter extends zzpc {
    public final zzpe keyFactory;

    public KeyFactoryAdapter(Class cls, zzpe zzpe) {
        super(cls);
        this.keyFactory = zzpe;
    }

    @Override
    public final zzqb a(zzcq publicKey) throws GeneralSecurityException {
        return keyFactory.a(publicKey);
    }
}
