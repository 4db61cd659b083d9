/*
 * Callback pair reporting either a successful ad load or an AdError.
 */
package unnamed;

import com.google.android.gms.ads.AdError;

public interface AdLoadCallback2 {
	void onAdLoaded();

	void onError(AdError adError);
}
