/*
 * load asks the ads library for one rewarded ad, marks the model LOADING and keeps the callback it
 * passes as listener. Each callback acts only while it is still that listener and the fetcher is
 * not released, so a late answer is dropped. Success stores the ad and moves the model to READY.
 * Failure logs the placement and leaves the outcome to the model's delayed runnable.
 */
package unnamed;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Fetches one rewarded ad for a RewardedAdViewModel and moves the model's state along. A failed
 * fetch leaves the offer in LOADING and arms the model's retry timer; if no ad arrives before it
 * fires, the offer becomes UNAVAILABLE. Once released (the model is cleared) results are dropped.
 */
public final class RewardedAdFetcher {
    // Time given to a failed fetch before the offer is reported unavailable.
    public static final long RETRY_TIMEOUT_MS = 8000L;
    // No ad unit is configured in this build; the ads stand-in answers no-fill for any id.
    public static final String AD_UNIT_ID = "";

    public final RewardedAdViewModel model;
    public boolean released;
    public boolean loading;
    public RewardedAd rewardedAd;
    public RewardedAdLoadCallback listener;

    public RewardedAdFetcher(RewardedAdViewModel model) {
        this.model = model;
    }

    public final void load(Application application, ActivityContext host) {
        // At most one fetch runs at a time, and none starts after release or while an ad is held;
        // nothing in this class clears rewardedAd.
        if (released || loading || rewardedAd != null) {
            return;
        }
        loading = true;
        model.state.setValue(RewardedAdState.LOADING);
        listener = new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                if (released || listener != this) {
                    return;
                }
                loading = false;
                rewardedAd = ad;
                model.cancelRetry();
                // Clearing retryPending means a runnable posted by an earlier failure finds
                // nothing pending, as the note on DispatchRunnable4 below describes.
                model.retryPending = false;
                model.state.setValue(RewardedAdState.READY);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (released || listener != this) {
                    return;
                }
                loading = false;
                PoolQueue.logEvent("load_failed", model.placement);
                // cancelRetry runs before the new runnable is stored in retryRunnable, so it still
                // sees the previous one and only one stays posted.
                model.cancelRetry();
                model.retryPending = true;
                // Default kind of DispatchRunnable4: reports the offer unavailable if still pending.
                model.retryRunnable = new DispatchRunnable4(model, 29);
                model.handler.postDelayed(model.retryRunnable, RETRY_TIMEOUT_MS);
            }
        };
        RewardedAd.load(application, AD_UNIT_ID, new AdRequest.Builder().build(), listener);
    }
}
