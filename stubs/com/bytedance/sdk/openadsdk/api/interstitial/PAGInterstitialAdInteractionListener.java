// Stand-in for the Pangle ads SDK (PAGInterstitialAdInteractionListener), an ad SDK, not served,
// kept as a plain stand-in: events of a
// shown interstitial. Never fired (no ads are served).
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
