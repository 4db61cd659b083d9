/*
 * Relays callbacks to the object in callback.c, cast to zzeof: a zze error value goes to F, the
 * no-argument zze call goes to zzj, and zzf's string goes to S2 with a leading 0.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbxd;
import com.google.android.gms.internal.ads.zzemt;
import com.google.android.gms.internal.ads.zzeof;

public final class AppOpenCallbackStub extends zzbxd {
    public final zzemt callback;

    public AppOpenCallbackStub(zzemt callback) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IAppOpenCallback");
        this.callback = callback;
    }

    @Override
    public final void a(zze zze) {
        ((zzeof) this.callback.c).F(zze);
    }

    @Override
    public final void zze() {
        ((zzeof) this.callback.c).zzj();
    }

    @Override
    public final void zzf(String str) {
        ((zzeof) this.callback.c).S2(0, str);
    }
}
