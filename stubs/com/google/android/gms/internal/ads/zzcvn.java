// Stand-in for play-services-ads (com.google.android.gms.internal.ads), not served: an app-open ad component.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.internal.ads;

public class zzcvn {
    public zzcyr zza() {
        return new zzcyr();
    }

    public zzeua zze() {
        return new zzeua();
    }
}
