// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): a rewarded ad event
// listener.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

public class zzfkh {
    public void O(zze error) {
    }

    public void onAdMetadataChanged() {
    }
}
