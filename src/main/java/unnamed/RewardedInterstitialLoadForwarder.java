/*
 * Forwards rewarded interstitial load results to a zzeem listener. A loaded ad goes to U2 together
 * with the ad unit ID captured at construction; a failure is first passed through zzeem.Y2 and the
 * result goes to V2.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.zzeem;

import j$.util.Objects;

public final class RewardedInterstitialLoadForwarder extends RewardedInterstitialAdLoadCallback {
  public final zzeem listener;
  public final String adUnitId;

  public RewardedInterstitialLoadForwarder(zzeem callback, String adUnitId) {
    this.adUnitId = adUnitId;
    // requireNonNull fails at construction when callback is null, rather than later inside a load
    // callback.
    this.listener = (zzeem) Objects.requireNonNull(callback);
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError ad) {
    this.listener.V2(zzeem.Y2(ad));
  }

  @Override
  public final void onAdLoaded(RewardedInterstitialAd ad) {
    this.listener.U2(ad, this.adUnitId);
  }
}
