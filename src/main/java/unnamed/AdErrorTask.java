/*
 * Delivers the stored error to a listener reached through owner.holder, casting holder to the type
 * that matches kind. Kind and holder must agree, or the cast throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzeux;
import com.google.android.gms.internal.ads.zzfgl;
import com.google.android.gms.internal.ads.zzfkq;

/**
 * A load failure handed to the loader's listener on the loader's executor (play-services-ads
 * internals, MultiTypeHolder types 16-19): kind 0 native, 1 app-open, 3 rewarded loader.
 */
public final class AdErrorTask implements Runnable {
    public final int kind;
    public final MultiTypeHolder owner;
    public final zze error;

    public AdErrorTask(int kind, MultiTypeHolder owner, zze error) {
        this.kind = kind;
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((zzeux) owner.holder).d.b.O(error);
                return;
            case 1:
                ((zzfgl) owner.holder).d.O(error);
                return;
            // Every kind other than 0 and 1 takes this branch, kind 3 included, and expects a
            // zzfkq holder.
            default:
                ((zzfkq) owner.holder).d.O(error);
                return;
        }
    }
}
