// Stand-in for play-services-ads (com.google.android.gms.ads.nonagon.signalgeneration), an ad
// service, kept as a plain stand-in (its API half, play-services-ads-api, is not served): generated
// signals.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.os.Bundle;

public class zzbc {
    public String zza;
    public String zzb;
    public Bundle zzd;
}
