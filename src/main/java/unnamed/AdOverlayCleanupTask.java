/*
 * Callable that removes the entry under key from AdOverlayInfoParcel.b and, if something was still
 * stored there, hands an Exception naming the cleanup task to zzt.zzh().f; it returns null either
 * way.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.zzt;

import java.util.concurrent.Callable;

public final class AdOverlayCleanupTask implements Callable {
    public final long key;

    public AdOverlayCleanupTask(final long key) {
        this.key = key;
    }

    @Override
    public final Object call() {
        if (AdOverlayInfoParcel.b.remove(Long.valueOf(this.key)) != null) {
            zzt.zzh().f("AdOverlayObjectsCleanupTask", new Exception("Key was non-null in AdOverlayObjectsCleanupTask"));
        }
        return null;
    }
}
