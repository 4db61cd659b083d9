/*
 * Runnable that passes its view to target when run, calling d for mode 0 and b for any other mode.
 * Either call happens only if the zzbjg.q6 value read through zzba.zzc() is true and flags.a is
 * set. Both are read at run time, so the same task may act on one run and do nothing on another.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzfvk;
import com.google.android.gms.internal.ads.zzfvl;
import com.google.android.gms.internal.ads.zzfvm;

public final class ViewActionTask implements Runnable {
    public final int mode;
    public final zzfvm target;
    public final View view;

    public ViewActionTask(zzfvm target, View view, int mode) {
        this.mode = mode;
        this.target = target;
        this.view = view;
    }

    public final void run() {
        int mode = this.mode;
        zzfvm target = this.target;
        View view = this.view;
        zzfvl flags = zzfvk.a;
        switch (mode) {
            case 0:
                if (((Boolean) zzba.zzc().a(zzbjg.q6)).booleanValue() && flags.a) {
                    target.d(view);
                    return;
                }
                return;
            default:
                if (((Boolean) zzba.zzc().a(zzbjg.q6)).booleanValue() && flags.a) {
                    target.b(view);
                    return;
                }
                return;
        }
    }
}
