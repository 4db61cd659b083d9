// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the ads SDK's buffering URL
// pinger (its config, ad identity, pinger, store and tracker).
package com.google.android.gms.internal.ads;

public class zzfmj {
    public zzfld a;
    public Identity b;
    public zzfte c;
    public zzfsw d;
    public zzfrg e;

    // The ad's identity; b is its identifier.
    public static class Identity {
        public String b;
    }
}
