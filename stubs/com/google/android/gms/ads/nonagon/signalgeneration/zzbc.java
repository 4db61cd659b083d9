// Stand-in for play-services-ads (com.google.android.gms.ads.nonagon.signalgeneration), not served: generated signals.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.os.Bundle;

public class zzbc {
    public String zza;
    public String zzb;
    public Bundle zzd;
}
