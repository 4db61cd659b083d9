/*
 * Gives each thread its own initialised Mac, built lazily on that thread's first get. The type of
 * source depends on kind: kind 0 reads it as one spec type, and any other kind reads it as a
 * second. Both paths fetch a Mac from spec.b through a shared engine and initialise it with spec.c
 * as the key.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzibh;
import com.google.android.gms.internal.ads.zzibw;
import com.google.android.gms.internal.firebase_auth_api.zzyv;
import com.google.android.gms.internal.firebase_auth_api.zzzm;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

public final class MacThreadLocal extends ThreadLocal {
    public final int kind;
    public final Object source;

    public MacThreadLocal(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        int i = this.kind;
        Mac mac = null;
        switch (i) {
            case 0:
                try {
                    zzibh engine = zzibh.c;
                    zzibw spec = (zzibw) this.source;
                    Mac mac2 = (Mac) engine.a.zza(spec.b);
                    mac2.init(spec.c);
                    mac = mac2;
                } catch (GeneralSecurityException e) {
                    // ThreadLocal stores the null returned here as this thread's value, so later
                    // get calls on the same thread return null without trying again.
                    Logger2.logError(e);
                }
                return mac;
            default:
                try {
                    zzyv engine = zzyv.c;
                    zzzm spec = (zzzm) this.source;
                    Mac mac3 = (Mac) engine.a.zza(spec.b);
                    mac3.init(spec.c);
                    mac = mac3;
                } catch (GeneralSecurityException e2) {
                    Logger2.logError(e2);
                }
                return mac;
        }
    }
}
