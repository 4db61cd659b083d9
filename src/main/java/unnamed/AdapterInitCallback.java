/*
 * Reports whether an adapter initialization succeeded or failed, for one request id, and then
 * completes a waiting callback with that result. Both outcomes take the same shared lock and
 * follow the same steps in the same order. Each computes an elapsed value and passes it to
 * initializer.d. Each notifies initializer.l and initializer.o. Each updates adRecord and passes
 * it to initializer.p. Each finally completes callback with a Boolean.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbsk;
import com.google.android.gms.internal.ads.zzcgo;
import com.google.android.gms.internal.ads.zzecu;
import com.google.android.gms.internal.ads.zzfqw;
import com.google.android.gms.internal.ads.zzfrj;

import j$.util.Objects;

/**
 * The string passed to super is the Binder interface descriptor this stub answers to.
 */
public final class AdapterInitCallback extends zzbsk {
    public final zzecu initializer;
    public final zzcgo callback;
    /**
     * The lock is supplied by the caller, so it is shared with any other code that synchronizes on
     * the same object.
     */
    public final Object lock;
    public final long startTimeMillis;
    public final zzfqw adRecord;
    public final String requestId;

    public AdapterInitCallback(long j, zzcgo zzcgoVar, zzecu zzecuVar, zzfqw adRecord, Object obj, String requestId) {
        super("com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
        this.lock = obj;
        this.requestId = requestId;
        this.startTimeMillis = j;
        this.adRecord = adRecord;
        this.callback = zzcgoVar;
        Objects.requireNonNull(zzecuVar);
        this.initializer = zzecuVar;
    }

    @Override
    public final void zze() {
        synchronized (this.lock) {
            zzecu initializer = this.initializer;
            String requestId = this.requestId;
            // Elapsed time is zzt.zzk().b() minus startTimeMillis, cast to int. For example, 1500
            // minus 1000 gives 500.
            int elapsedMillis = (int) (zzt.zzk().b() - this.startTimeMillis);
            initializer.d(requestId, elapsedMillis, "", true);
            initializer.l.b(requestId);
            initializer.o.zzb(requestId);
            zzfrj zzfrjVar = initializer.p;
            zzfqw zzfqwVar = this.adRecord;
            zzfqwVar.zzd(true);
            zzfrjVar.b(zzfqwVar.zzm());
            // The callback receives TRUE only after the record has been updated and handed to
            // initializer.p.
            this.callback.a(Boolean.TRUE);
        }
    }

    @Override
    public final void zzf(String str) {
        synchronized (this.lock) {
            zzecu initializer = this.initializer;
            String requestId = this.requestId;
            int elapsedMillis = (int) (zzt.zzk().b() - this.startTimeMillis);
            initializer.d(requestId, elapsedMillis, str, false);
            initializer.l.c(requestId, "error");
            initializer.o.zzc(requestId, "error");
            zzfrj zzfrjVar = initializer.p;
            zzfqw zzfqwVar = this.adRecord;
            // The failure message is stored on the record before its flag is set to false and the
            // record is passed on.
            zzfqwVar.zzk(str);
            zzfqwVar.zzd(false);
            zzfrjVar.b(zzfqwVar.zzm());
            this.callback.a(Boolean.FALSE);
        }
    }
}
