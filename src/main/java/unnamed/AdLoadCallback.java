/*
 * Receives the outcome of an ad load: success, or an AdError on failure.
 */
package unnamed;

import com.google.android.gms.ads.AdError;

public interface AdLoadCallback {
    void onAdLoaded();
    void onAdFailedToLoad(AdError adError);
}
