/*
 * Adapts a zzhmz to the zzhna base class. The base is built with the given key class, and
 * converting a zzhes key into a zzhow is handed straight to the stored primitive's b method.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhes;
import com.google.android.gms.internal.ads.zzhmz;
import com.google.android.gms.internal.ads.zzhna;
import com.google.android.gms.internal.ads.zzhow;

import java.security.GeneralSecurityException;

public final class KeyManagerWrapper extends zzhna {
    public final zzhmz primitive;

    public KeyManagerWrapper(Class keyClass, zzhmz primitive) {
        super(keyClass);
        this.primitive = primitive;
    }

    @Override
    public final zzhow a(zzhes key) throws GeneralSecurityException {
        return this.primitive.b(key);
    }
}
