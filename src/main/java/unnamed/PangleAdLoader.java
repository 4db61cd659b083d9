/*
 * Starts a PAG ad load for one of four ad formats once the PAG SDK reports how its initialization
 * ended. The kind set at construction picks the branch in both callbacks. It must agree with the
 * runtime types of adHolder and configuration, or the casts throw ClassCastException. On failure
 * the AdError is logged and handed to the holder's load callback. On success a request carrying
 * adString and a watermark from the configuration is loaded for adUnitId, with a listener built
 * around this loader.
 */
package unnamed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

public final class PangleAdLoader implements SdkInitListener {
   // 0 app open, 1 interstitial, 2 native, anything else rewarded
   public final int kind;
   /**
    * Used only on the failure path, for its loadCallback. Its class must match kind:
    * AppOpenAdHolder, InterstitialAdHolder, NativeAdHolder or RewardedAdHolder.
    */
   public final Object adHolder;
   public final String adString;
   /**
    * Cast in onInitSuccess to the same format's configuration type before it is used for the
    * watermark.
    */
   public final MediationAdConfiguration configuration;
   public final String adUnitId;

   public PangleAdLoader(Object adHolder, String adString, MediationAdConfiguration configuration, String adUnitId, int kind) {
      this.kind = kind;
      this.adHolder = adHolder;
      this.adString = adString;
      this.configuration = configuration;
      this.adUnitId = adUnitId;
   }

   @Override
   public final void onInitError(AdError adError) {
      int kind = this.kind;
      Object adHolder = this.adHolder;
      // Each branch logs under the adapter's tag and then reports to the callback, so a failed
      // init ends the load with no ad request made.
      switch (kind) {
         case 0: {
            Log.w(PangleMediationAdapter.TAG, adError.toString());
            ((AppOpenAdHolder) adHolder).loadCallback.onFailure(adError);
            return;
         }
         case 1: {
            Log.w(PangleMediationAdapter.TAG, adError.toString());
            ((InterstitialAdHolder) adHolder).loadCallback.onFailure(adError);
            return;
         }
         case 2: {
            Log.w(PangleMediationAdapter.TAG, adError.toString());
            ((NativeAdHolder) adHolder).loadCallback.onFailure(adError);
            return;
         }
         default: {
            Log.w(PangleMediationAdapter.TAG, adError.toString());
            ((RewardedAdHolder) adHolder).loadCallback.onFailure(adError);
            return;
         }
      }
   }

   @Override
   public final void onInitSuccess() {
      int kind = this.kind;
      String adUnitId = this.adUnitId;
      MediationAdConfiguration configuration = this.configuration;
      String adString = this.adString;
      // Every branch takes the same three steps for its format. It sets the ad string on a new
      // request and adds the watermark, then calls that format's static loadAd with a listener
      // that holds this loader.
      switch (kind) {
         case 0: {
            PAGAppOpenRequest pagRequest = new PAGAppOpenRequest();
            pagRequest.setAdString(adString);
            MiscUtils.addWatermark(pagRequest, adString, (MediationAppOpenAdConfiguration) configuration);
            AppOpenLoadListener listener = new AppOpenLoadListener(this);
            PAGAppOpenAd.loadAd(adUnitId, pagRequest, listener);
            return;
         }
         case 1: {
            PAGInterstitialRequest pagRequest = new PAGInterstitialRequest();
            pagRequest.setAdString(adString);
            MiscUtils.addWatermark(pagRequest, adString, (MediationInterstitialAdConfiguration) configuration);
            InterstitialLoadListener listener = new InterstitialLoadListener(this);
            PAGInterstitialAd.loadAd(adUnitId, pagRequest, listener);
            return;
         }
         case 2: {
            PAGNativeRequest pagRequest = new PAGNativeRequest();
            pagRequest.setAdString(adString);
            MiscUtils.addWatermark(pagRequest, adString, (MediationNativeAdConfiguration) configuration);
            NativeLoadListener listener = new NativeLoadListener(this);
            PAGNativeAd.loadAd(adUnitId, pagRequest, listener);
            return;
         }
         // Any kind other than 0, 1 or 2 lands here and is treated as rewarded, so configuration
         // must then be a MediationRewardedAdConfiguration.
         default: {
            PAGRewardedRequest pagRequest = new PAGRewardedRequest();
            pagRequest.setAdString(adString);
            MiscUtils.addWatermark(pagRequest, adString, (MediationRewardedAdConfiguration) configuration);
            RewardedLoadListener listener = new RewardedLoadListener(this);
            PAGRewardedAd.loadAd(adUnitId, pagRequest, listener);
            return;
         }
      }
   }
}
