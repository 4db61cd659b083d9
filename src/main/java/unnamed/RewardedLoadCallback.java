/*
 * Adapts RewardedAd load results to a zzeem. A LoadAdError is converted by zzeem.Y2 and passed to
 * V2, while a loaded ad goes to U2 with the ad unit id given at construction.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.internal.ads.zzeem;

import j$.util.Objects;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final zzeem callback;
    public final String adUnitId;

    public RewardedLoadCallback(zzeem callback, String adUnitId) {
        super();
        this.adUnitId = adUnitId;
        // A null callback fails here with NullPointerException instead of at the first load
        // result.
        Objects.requireNonNull(callback);
        this.callback = callback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        callback.V2(zzeem.Y2(error));
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        callback.U2(rewardedAd, adUnitId);
    }
}
