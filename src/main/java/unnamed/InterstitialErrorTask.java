/*
 * A Runnable carrying a load error. Kind 0 passes the error to d.O on the zzfjg held by owner; any
 * other kind does nothing.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzfjg;

/**
 * An interstitial load failure handed to the loader's listener on its executor
 * (play-services-ads internals, MultiTypeHolder type 18). Kind 0 tells the ad listener; kind 1
 * the second listener, which the stand-in SDK does not have.
 */
public final class InterstitialErrorTask implements Runnable {
    public final MultiTypeHolder owner;
    public final zze error;
    public final int kind;

    public InterstitialErrorTask(MultiTypeHolder owner, zze error, int kind) {
        this.owner = owner;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only here does owner.holder have to be a zzfjg; otherwise the cast throws
        // ClassCastException.
        if (kind == 0) {
            ((zzfjg) owner.holder).d.O(error);
        }
    }
}
