/*
 * Future subclass whose cancel first calls b() on the tracker given at construction, then returns
 * the result of a.cancel with the same flag.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbib;
import com.google.android.gms.internal.ads.zzcgo;

/**
 *  Future that provides cancellation signal
 */
public final class CancelAwareFuture extends zzcgo {
    public final zzbib tracker;

    public CancelAwareFuture(zzbib tracker) {
        this.tracker = tracker;
    }

    @Override
    public final boolean cancel(boolean z) {
        this.tracker.b();
        return a.cancel(z);
    }
}
