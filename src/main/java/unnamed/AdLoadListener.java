/*
 * Callbacks for an ad's request, load and close events.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzm;

public interface AdLoadListener {
    void onRequest(zzm request);
    void onLoaded();
    void onClosed();
}
