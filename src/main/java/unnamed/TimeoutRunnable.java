/*
 * Handles the timeout of a pending request. Under the shared lock, and only while resultFuture.a
 * is not yet done, it passes the elapsed time and the message "Timeout." to the owner and tags the
 * request id with "timeout" twice. It then marks the response with "Timeout" and false, hands on
 * response.zzm(), and passes Boolean.FALSE to resultFuture. Code that synchronizes on the same
 * lock sees either all of these steps or none.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzcgo;
import com.google.android.gms.internal.ads.zzecu;
import com.google.android.gms.internal.ads.zzfqw;
import com.google.android.gms.internal.ads.zzfrj;

public final class TimeoutRunnable implements Runnable {
    public final zzecu owner;
    public final Object lock;
    public final zzcgo resultFuture;
    public final String requestId;
    public final long startTime;
    public final zzfqw response;

    public TimeoutRunnable(long j, zzcgo zzcgoVar, zzecu zzecuVar, zzfqw zzfqwVar, Object obj, String str) {
        this.owner = zzecuVar;
        this.lock = obj;
        this.resultFuture = zzcgoVar;
        this.requestId = str;
        this.startTime = j;
        this.response = zzfqwVar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzecu owner = this.owner;
        Object lock = this.lock;
        zzcgo resultFuture = this.resultFuture;
        String requestId = this.requestId;
        long startTime = this.startTime;
        zzfqw response = this.response;
        synchronized (lock) {
            // Report a timeout only if no result has arrived yet
            if (!resultFuture.a.isDone()) {
                // The elapsed value is the current reading minus startTime, cast to int. For
                // example, a start of 1000 and a reading of 1250 give 250.
                owner.d(requestId, (int) (zzt.zzk().b() - startTime), "Timeout.", false);
                owner.l.c(requestId, "timeout");
                owner.o.zzc(requestId, "timeout");
                zzfrj reporter = owner.p;
                response.zzk("Timeout");
                response.zzd(false);
                reporter.b(response.zzm());
                resultFuture.a(Boolean.FALSE);
            }
        }
    }
}
