/*
 * Answers every load request with a future that has already failed, so listeners take their
 * failure path at once.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * An ad view's ad component (play-services-ads internals, MultiTypeHolder.zza(View)); the
 * stand-in SDK has no ad, so its load ends with no fill.
 */
public final class AdComponent {
    public ListenableFuture loadFuture() {
        return Futures.immediateFailedFuture(new IllegalStateException("No fill"));
    }
}
