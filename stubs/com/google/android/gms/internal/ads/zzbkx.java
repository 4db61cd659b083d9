// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): a remote flag.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.internal.ads;

public class zzbkx {
    // The flag's value; every flag is off here.
    public Object c() {
        return Boolean.FALSE;
    }
}
