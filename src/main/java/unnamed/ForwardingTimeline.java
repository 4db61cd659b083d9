/*
 * Wraps a zzbf in zzxc and overrides d, so each period the wrapped source returns is adjusted
 * after a lookup into one reused zzbe.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbd;
import com.google.android.gms.internal.ads.zzbe;
import com.google.android.gms.internal.ads.zzbf;
import com.google.android.gms.internal.ads.zzxc;

import j$.util.Objects;

public final class ForwardingTimeline extends zzxc {
    public final zzbe window = new zzbe();

    public ForwardingTimeline(TimelineSource objects, zzbf timeline) {
        super(timeline);
        // The TimelineSource is only checked for null, and a null one throws NullPointerException.
        Objects.requireNonNull(objects);
    }

    @Override
    public final zzbd d(int i, zzbd period, boolean z) {
        zzbf localTimeline = this.b;
        zzbd result = localTimeline.d(i, period, z);
        // When b() on the lookup is true, the result is refilled from period's fields with true;
        // otherwise only e is set.
        if (localTimeline.b(result.c, this.window, 0L).b()) {
            result.a(period.a, period.b, period.c, period.d, true);
            return result;
        }
        result.e = true;
        return result;
    }
}
