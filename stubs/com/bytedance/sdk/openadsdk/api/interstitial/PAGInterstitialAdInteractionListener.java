// Stand-in for the Pangle ads SDK (PAGInterstitialAdInteractionListener), not served: events of a
// shown interstitial. Never fired (no ads are served).
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
