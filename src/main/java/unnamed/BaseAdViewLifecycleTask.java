/*
 * Runnable that calls one method on the ad view's a field, chosen by action: 0 calls zzh, 1 calls
 * zzj, any other value calls zza. An IllegalStateException from that call is caught and reported
 * through zzcaq with the view's context and a label naming the step (pause, resume or destroy), so
 * it never leaves run.
 */
package unnamed;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.internal.ads.zzcaq;

public final class BaseAdViewLifecycleTask implements Runnable {
    public final int action;
    public final BaseAdView adView;

    public BaseAdViewLifecycleTask(BaseAdView baseAdView, int i) {
        this.action = i;
        this.adView = baseAdView;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                try {
                    this.adView.a.zzh();
                    return;
                } catch (IllegalStateException e) {
                    zzcaq.c(this.adView.getContext()).a("BaseAdView.pause", e);
                    return;
                }
            case 1:
                try {
                    this.adView.a.zzj();
                    return;
                } catch (IllegalStateException e2) {
                    zzcaq.c(this.adView.getContext()).a("BaseAdView.resume", e2);
                    return;
                }
            default:
                try {
                    this.adView.a.zza();
                    return;
                } catch (IllegalStateException e3) {
                    zzcaq.c(this.adView.getContext()).a("BaseAdView.destroy", e3);
                    return;
                }
        }
    }
}
