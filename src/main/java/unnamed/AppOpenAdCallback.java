/*
 * Receives the result of an app-open ad load and hands it to one listener: a loaded ad goes with
 * the stored ad unit id to the listener's U2 method, and a failure goes to V2 after zzeem.Y2
 * converts the error.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.zzeem;

import j$.util.Objects;

public final class AppOpenAdCallback extends AppOpenAd.AppOpenAdLoadCallback {
  public final String adUnitId;
  public final zzeem listener;

  public AppOpenAdCallback(zzeem listener, String adUnitId) {
    this.adUnitId = adUnitId;
    // The listener is checked here, so a null one fails at construction rather than at load time;
    // the ad unit id may be null.
    this.listener = Objects.requireNonNull(listener);
  }

  @Override
  public final void onAdLoaded(AppOpenAd appOpenAd) {
    this.listener.U2(appOpenAd, this.adUnitId);
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError loadAdError) {
    this.listener.V2(zzeem.Y2(loadAdError));
  }
}
