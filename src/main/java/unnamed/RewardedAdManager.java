/*
 * Starts rewarded-ad setup only after consent. load numbers an attempt, then either initializes
 * the Mobile Ads SDK at once when consentInformation.a() is true, or runs the consent flow with a
 * ConsentResultListener bound to that attempt. initialize adds the test device IDs and starts the
 * SDK with an AdsInitListener. Nothing happens while ads are disabled, and load and loadIfNeeded
 * also return early while an ad is already held.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;
import java.util.Arrays;

public final class RewardedAdManager {
    public final RewardedAdListener listener;
    public boolean adsDisabled;
    public RewardedAd rewardedAd;
    public RewardedAd loadingAd;
    public ConsentFormManager consentManager;
    public int loadAttempts;
    public boolean loadRequested;
    public boolean consentPending;
    public boolean requested;

    public RewardedAdManager(RewardedAdListener listener) {
        this.listener = listener;
    }

    public final void initialize(Context context) {
        if (adsDisabled) {
            // When disabled, loadRequested is cleared and the SDK is not touched.
            loadRequested = false;
            return;
        }

        // The ResourceUtils IDs are copied into a new list before one more is added, so the shared
        // array is not changed.
        ArrayList testDeviceIds = new ArrayList(Arrays.asList(ResourceUtils.testDeviceIds));
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder()
            .setTestDeviceIds(testDeviceIds).build());

        AdSetup.prepare(context);
        MobileAds.initialize(context, new AdsInitListener(this, context));
    }

    public final void loadIfNeeded(Context context, ConsentRequestParams paramsForConsentRequest) {
        if (adsDisabled || rewardedAd != null) return;
        // While consent is pending, every call loads again. Otherwise a load happens only if none
        // has been requested yet.
        if (consentPending) {
            load(context, paramsForConsentRequest);
        } else if (!loadRequested) {
            load(context, paramsForConsentRequest);
        }
    }

    public final void load(Context context, ConsentRequestParams paramsForConsentRequest) {
        if (adsDisabled || rewardedAd != null) return;

        // Each load gets a new attempt number, which is handed to the consent listener with the
        // manager and context.
        int attemptId = ++loadAttempts;
        loadRequested = true;
        if (consentManager == null) {
            consentManager = JsonParser.getConsentFormManager(context);
        }

        if (consentManager.consentInformation.a()) {
            consentPending = false;
            initialize(context);
            return;
        }

        consentPending = true;
        consentManager.show(paramsForConsentRequest, new ConsentResultListener(this, attemptId, consentManager, context));
    }
}
