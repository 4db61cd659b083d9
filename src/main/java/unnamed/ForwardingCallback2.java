/*
 * Wraps another zzr and passes four of its callbacks through to it when it is non-null; the rest
 * are dropped. Two of the forwarded callbacks, zzdW and zzh, also notify the owner afterwards, so
 * the owner hears of them even when there is no delegate.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.internal.ads.zzclm;

public final class ForwardingCallback2 implements zzr {
    public final zzr delegate;
    public final zzclm owner;

    public ForwardingCallback2(zzclm owner, zzr delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void zzdV() {
        zzr target = this.delegate;
        if (target != null) {
            target.zzdV();
        }
    }

    @Override
    public final void zzdW(int i) {
        zzr target = this.delegate;
        if (target != null) {
            target.zzdW(i);
        }
        // This runs after forwarding, whether or not a delegate exists.
        this.owner.p();
    }

    /**
     * Empty bodies here and in the other no-op overrides drop these callbacks, so the delegate
     * never receives them.
     */
    @Override
    public final void zzdo() {
    }

    @Override
    public final void zzdp() {
    }

    @Override
    public final void zzdq() {
    }

    @Override
    public final void zzdv() {
        zzr target = this.delegate;
        if (target != null) {
            target.zzdv();
        }
    }

    @Override
    public final void zzdw() {
    }

    @Override
    public final void zzdx() {
    }

    @Override
    public final void zzdy() {
    }

    @Override
    public final void zzdz() {
    }

    @Override
    public final void zzh() {
        zzr target = this.delegate;
        if (target != null) {
            target.zzh();
        }
        // Same order as zzdW: forward to the delegate first, then notify the owner through j.
        this.owner.j();
    }
}
