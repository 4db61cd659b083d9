/*
 * Answers rewarded-callback Binder calls by forwarding each one to callback.c, cast to zzeof. An
 * error object goes to F, success goes to zzj, and a message goes to S2 with a leading 0.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbxp;
import com.google.android.gms.internal.ads.zzemt;
import com.google.android.gms.internal.ads.zzeof;
import com.google.android.gms.internal.ads.zzeqr;

public final class RewardedCallbackStub extends zzbxp {
    public final zzemt callback;

    public RewardedCallbackStub(zzeqr zzeqrVar, zzemt callback) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback");
        this.callback = callback;
    }

    @Override
    public final void a(zze zzeVar) {
        ((zzeof) this.callback.c).F(zzeVar);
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
