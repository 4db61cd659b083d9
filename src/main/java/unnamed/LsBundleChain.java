/*
 * Acts as a chained step: it ignores its input past a cast and marks the request's extras with
 * "ls" set to true. It then passes the request and index to a call reached through owner, and
 * hands that result, a RequestFunction and owner.b to zzhcy.h.
 */
package unnamed;

import android.os.BaseBundle;

import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.internal.ads.zzefj;
import com.google.android.gms.internal.ads.zzehp;
import com.google.android.gms.internal.ads.zzejg;
import com.google.android.gms.internal.ads.zzhcg;
import com.google.android.gms.internal.ads.zzhcy;

public final class LsBundleChain
        implements zzhcg {
    public final zzefj owner;
    public final zzcbv request;
    public final int index;

    public LsBundleChain(zzefj owner, zzcbv request, int index) {
        this.owner = owner;
        this.request = request;
        this.index = index;
    }

    @Override
    public final ResultFuture zza(Object obj) {
        // the argument is only type-checked
        zzehp unused = (zzehp) obj;
        zzcbv request = this.request;
        // A null request or a null extras bundle only skips the flag; the call still goes ahead
        // with the same request.
        if (request != null) {
            BaseBundle extras = request.m;
            if (extras != null) {
                extras.putBoolean("ls", true);
            }
        }
        zzefj owner = this.owner;
        return zzhcy.h(((zzejg) owner.d.zzb()).U2(request, this.index), new RequestFunction(request, 1), owner.b);
    }
}
