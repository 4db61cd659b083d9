/*
 * Defers one call. Kind 0 invokes zzg on the holder's e member and any other kind invokes it on d,
 * with the holder cast to zzfjg when run.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfjg;

public final class EventRunnable implements Runnable {
    public final int kind;
    public final MultiTypeHolder owner;

    public EventRunnable(MultiTypeHolder multiTypeHolder, int kind) {
        this.kind = kind;
        this.owner = multiTypeHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        MultiTypeHolder multiTypeHolder = this.owner;
        switch (kind) {
            case 0:
                ((zzfjg) multiTypeHolder.holder).e.zzg();
                return;
            default:
                ((zzfjg) multiTypeHolder.holder).d.zzg();
                return;
        }
    }
}
