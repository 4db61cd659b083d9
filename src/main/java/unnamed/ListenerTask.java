/*
 * run makes one call on the stored listener, so each run of the task notifies it once, on whatever
 * thread runs it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfkh;

/**
 * Kind 29: tells a rewarded ad's listener that the ad's metadata changed, on the loader's
 * executor (play-services-ads internals, MultiTypeHolder type 19).
 */
public final class ListenerTask implements Runnable {
    public final zzfkh listener;
    public final int kind;

    public ListenerTask(zzfkh listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onAdMetadataChanged();
    }
}
