/*
 * Two unrelated static services. showThenRun wraps an action with an interstitial load. Two
 * LazyValue stores for key and MIDI mappings are built from an application context, which
 * initialize must set before either value is first read.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Interstitials before restricted actions of the free version.
 */
public final class AdsManager {

    private AdsManager() {
    }

    /**
     * Shows an interstitial if one loads, then runs action; without an ad the action runs at once.
     */
    public static void showThenRun(final Activity activity, final Runnable action) {
        // Each load callback runs action once, so callers get their action whether or not an ad
        // fills.
        InterstitialAd.load(activity, null, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                ad.show(activity);
                action.run();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                action.run();
            }
        });
    }

    private static Context appContext;

    // The keyboard mappings (KeyMappingRegistry) and MIDI mappings (MappingRepository) in force; read
    // after initialize.
    public static final LazyValue registry = new LazyValue(() -> new KeyMappingRegistry(appContext));
    public static final LazyValue storeProvider = new LazyValue(() -> new MappingRepository(appContext));

    /**
     * Keeps the application context the two stores are built with.
     */
    public static synchronized void initialize(Context context) {
        // Only the first call stores a context and later calls are ignored; keeping the
        // application context means no activity is held.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }
}
