/*
 * Handles a failure by flagging the request's extras and then returning what zzhcy.h builds. zza
 * ignores the failure value and casts the result of zzb() on the factory's e field to zzejg. It
 * calls X2 with the stored request and type, then passes that result, a RequestTransform for the
 * same request with mode 2, and the factory's b field to zzhcy.h.
 */
package unnamed;

import android.os.BaseBundle;

import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.internal.ads.zzegd;
import com.google.android.gms.internal.ads.zzejg;
import com.google.android.gms.internal.ads.zzhcg;
import com.google.android.gms.internal.ads.zzhcy;

/** Failure handler that flags the request's extras and issues the request through the service. */
public final class FutureTransformFunction implements zzhcg {
    public final zzegd serviceFactory;
    public final zzcbv request;
    public final int requestType;

    public FutureTransformFunction(zzegd zzegd, zzcbv zzcbvVar, int i) {
        this.serviceFactory = zzegd;
        this.request = zzcbvVar;
        this.requestType = i;
    }

    @Override
    public final ResultFuture zza(Object failure) {
        zzegd serviceFactory = this.serviceFactory;
        zzcbv request = this.request;
        BaseBundle extras = request.m;
        if (extras != null) {
            // The flag is set before X2 is called, on the same bundle the request holds; a null
            // bundle stays null.
            extras.putBoolean("ls", true);
        }
        return zzhcy.h(((zzejg) serviceFactory.e.zzb()).X2(request, this.requestType),
                new RequestTransform(request, 2), serviceFactory.b);
    }
}
