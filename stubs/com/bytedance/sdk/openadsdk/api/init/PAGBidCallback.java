// Stand-in for the Pangle ads SDK (PAGBidCallback), an ad SDK, not served, kept as a plain
// stand-in: answer of a bidding-token request.
package com.bytedance.sdk.openadsdk.api.init;

public interface PAGBidCallback {
    void onBiddingTokenCollected(String token);

    void onBiddingTokenFailed(PAGBidError error);
}
