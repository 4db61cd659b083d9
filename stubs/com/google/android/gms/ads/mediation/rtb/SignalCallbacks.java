// Stand-in for play-services-ads' SignalCallbacks (an ad service, kept as a plain stand-in (its API
// half, play-services-ads-api, is not served)): result of collecting a bidding signal.
package com.google.android.gms.ads.mediation.rtb;

import com.google.android.gms.ads.AdError;

public interface SignalCallbacks {
    void onSuccess(String signals);

    void onFailure(AdError error);
}
