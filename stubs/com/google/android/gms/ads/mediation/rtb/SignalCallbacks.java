// Stand-in for play-services-ads' SignalCallbacks (not served): result of collecting a bidding signal.
package com.google.android.gms.ads.mediation.rtb;

import com.google.android.gms.ads.AdError;

public interface SignalCallbacks {
    void onSuccess(String signals);

    void onFailure(AdError error);
}
