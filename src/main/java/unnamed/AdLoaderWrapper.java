/*
 * Hands an ad-load result back to one of two loaders, chosen by variant: 0 goes to an
 * InterstitialAdLoader and any other value to a RewardedAdLoader, both reached by casting the
 * shared listener field. On success it calls that loader's loadAd with the stored context and
 * configuration. On error it logs through the InMobi adapter's tag and reports failure to the
 * loader's loadCallback when one is set. The listener and configuration given to the constructor
 * must match the variant, or the casts throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.ads.mediation.inmobi.InMobiMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

public final class AdLoaderWrapper implements AdLoadCallback2 {
    /**
     * 0 selects the interstitial path; every other value selects the rewarded path.
     */
    public final int variant;
    public final InterstitialAdEventListener listener;
    public final Context context;
    public final MediationAdConfiguration configuration;

    public AdLoaderWrapper(InterstitialAdEventListener listener, Context context, MediationAdConfiguration configuration, int variant) {
        this.variant = variant;
        this.listener = listener;
        this.context = context;
        this.configuration = configuration;
    }

    @Override
    public final void onError(AdError error) {
        int variant = this.variant;
        InterstitialAdEventListener listener = this.listener;
        switch (variant) {
            case 0: {
                Log.w(InMobiMediationAdapter.TAG, error.toString());
                // A null loadCallback means nothing is waiting on the result, so the error is only
                // logged.
                MediationAdLoadCallback callback = ((InterstitialAdLoader) listener).loadCallback;
                if (callback != null) {
                    callback.onFailure(error);
                }
                return;
            }
            default: {
                Log.w(InMobiMediationAdapter.TAG, error.toString());
                MediationAdLoadCallback callback = ((RewardedAdLoader) listener).loadCallback;
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        }
    }

    @Override
    public final void onAdLoaded() {
        int variant = this.variant;
        MediationAdConfiguration configuration = this.configuration;
        Context context = this.context;
        InterstitialAdEventListener listener = this.listener;
        switch (variant) {
            // The configuration is cast to the interstitial or rewarded subtype that matches the
            // loader chosen by variant.
            case 0:
                ((InterstitialAdLoader) listener).loadAd(context, (MediationInterstitialAdConfiguration) configuration);
                return;
            default:
                ((RewardedAdLoader) listener).loadAd(context, (MediationRewardedAdConfiguration) configuration);
        }
    }
}
