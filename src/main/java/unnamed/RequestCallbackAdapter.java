/*
 * Forwards the zza callback to the target session's handler as zzh(2).
 */
package unnamed;

import com.google.android.gms.internal.ads.zznd;

public final class RequestCallbackAdapter implements zznd {
    public final AdSession target;

    public RequestCallbackAdapter(AdSession target) {
        this.target = target;
    }

    @Override
    public final void zza() {
        this.target.handler.zzh(2);
    }
}
