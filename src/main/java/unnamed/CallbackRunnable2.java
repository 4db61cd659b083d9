/*
 * Runnable that calls zzj on the stored target when run; the variant is stored, but every variant
 * takes the same call.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbtp;

public final class CallbackRunnable2 implements Runnable {
    public final int variant;
    public final zzbtp target;

    public CallbackRunnable2(zzbtp zzbtpVar, int i) {
        this.variant = i;
        this.target = zzbtpVar;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                this.target.zzj();
                return;
            default:
                this.target.zzj();
                return;
        }
    }
}
