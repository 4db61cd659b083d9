/*
 * Runnable that passes its view to the callback, calling d when kind is 0 and b for any other
 * kind. It does so only when the Boolean read from zzba.zzc().a(zzbjg.q6) is true and the shared
 * zzfvk.a state has its a field set.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzfvk;
import com.google.android.gms.internal.ads.zzfvl;
import com.google.android.gms.internal.ads.zzfvm;

public final class ViewAction implements Runnable {
    public final int kind;
    public final zzfvm callback;
    public final View view;

    public ViewAction(zzfvm callback, View view, int i) {
        this.kind = i;
        this.callback = callback;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzfvl state = zzfvk.a;
        switch (this.kind) {
            case 0: {
                // Both conditions are read afresh on each run, so a change made between scheduling
                // and running is honoured; otherwise the run does nothing.
                boolean enabled = ((Boolean) zzba.zzc().a(zzbjg.q6)).booleanValue();
                if (enabled && state.a) {
                    this.callback.d(this.view);
                    return;
                }
                return;
            }
            default: {
                boolean enabled = ((Boolean) zzba.zzc().a(zzbjg.q6)).booleanValue();
                if (enabled && state.a) {
                    this.callback.b(this.view);
                    return;
                }
                return;
            }
        }
    }
}
