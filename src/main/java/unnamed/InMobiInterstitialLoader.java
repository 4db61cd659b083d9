/*
 * Loads an InMobi interstitial from a bid response: load hands the configuration and its context
 * to the inherited loadAd, and requestAd sets up the adapter's InMobiInterstitial delegate and
 * starts its load.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.inmobi.ads.InMobiInterstitial;

import java.util.HashMap;

public final class InMobiInterstitialLoader extends BaseAdLoader {
    public InMobiInterstitialLoader(MediationAdLoadCallback callback, SdkInitializer initializer, AdInstanceFactory factory) {
        super(callback, initializer, factory);
    }

    @Override
    public final void requestAd(BoundaryAdapter adapter, MediationInterstitialAdConfiguration configuration) {
        // Extras come from the context, mediation extras and the "c_google" tag; parameters must
        // be a HashMap or the cast fails.
        HashMap extras = (HashMap) ViewDragCallback.buildExtras(configuration.getContext(), configuration.getMediationExtras(), "c_google").parameters;
        ((InMobiInterstitial) adapter.delegate).setExtras(extras);
        InMobiInterstitial interstitial = (InMobiInterstitial) adapter.delegate;
        interstitial.setKeywords("");
        // getBytes uses the platform default charset.
        interstitial.load(configuration.getBidResponse().getBytes());
    }

    public final void load(MediationInterstitialAdConfiguration configuration) {
        this.loadAd(configuration.getContext(), configuration);
    }


}
