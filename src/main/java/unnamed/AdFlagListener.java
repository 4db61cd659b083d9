/*
 * Handles an ad callback by toggling a boolean flag on the host's b object. Mode 0 sets e to true
 * and then calls b(); any other mode only clears e.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzcvi;
import com.google.android.gms.internal.ads.zzdul;

import java.util.Map;

public final class AdFlagListener implements zzbqh {
    public final int mode;
    public final zzdul host;

    public AdFlagListener(zzdul host, final int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void a(final Object o, final Map map) {
        final int mode = this.mode;
        final zzdul host = this.host;
        // The cast throws ClassCastException when o is not a zzclm, and it runs before any flag is
        // changed.
        final zzclm adView = (zzclm) o;
        switch (mode) {
            case 0: {
                final zzcvi target = host.b;
                target.e = true;
                target.b();
                return;
            }
            default: {
                host.b.e = false;
                return;
            }
        }
    }

}
