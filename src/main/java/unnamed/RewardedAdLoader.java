/*
 * Loads InMobi rewarded ads for AdMob mediation. initializeAndLoad reads the account ID and
 * placement ID from the server parameters and reports any validation error through the callback.
 * If they pass, it starts the initializer with an AdLoaderWrapper for this configuration. loadAd
 * expects the adapter's delegate to be an InMobiInterstitial, sets on it the extras built from the
 * mediation extras with "c_admob" and an empty keyword string, then starts the load.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.inmobi.ads.InMobiInterstitial;

import java.util.HashMap;

/** Loads InMobi rewarded ads. */
public final class RewardedAdLoader extends BaseRewardedAdLoader {

  public RewardedAdLoader(
          MediationAdLoadCallback callback,
          AdHelper adHelper,
          AdInitializer initializer) {
    super(callback, adHelper, initializer);
  }

  @Override
  public final void loadAd(
          BoundaryAdapter inMobiSdk,
          MediationRewardedAdConfiguration mediationRewardedAdConfiguration) {
    Context context = mediationRewardedAdConfiguration.getContext();

    // The parameters are built from the context and the mediation extras, with "c_admob" as the
    // source tag.
    HashMap params = (HashMap) ExtrasBuilder.build(context, mediationRewardedAdConfiguration.getMediationExtras(), "c_admob").parameters;
    ((InMobiInterstitial) inMobiSdk.delegate).setExtras(params);
    InMobiInterstitial interstitial = (InMobiInterstitial) inMobiSdk.delegate;
    interstitial.setKeywords("");
    interstitial.load();
  }

  public final void initializeAndLoad(MediationRewardedAdConfiguration configuration) {
    Context context = configuration.getContext();
    Bundle serverParameters = configuration.getServerParameters();

    String accountId = serverParameters.getString("accountid");

    AdError error = PlacementValidator.validate(PlacementValidator.placementId(serverParameters), accountId);
    // A non-null error means validation failed; returning here skips SDK initialization entirely.
    if (error != null) {
      callback.onFailure(error);
      return;
    }
    AdLoaderWrapper initListener = new AdLoaderWrapper(this, context, configuration, 1);
    initializer.initialize(context, accountId, initListener);
  }
}
