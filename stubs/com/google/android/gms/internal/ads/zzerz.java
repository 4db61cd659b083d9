// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an internal signal source.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public class zzerz {
    public final Sink c = new Sink();

    public static class Sink {
        public void n2(zzbjw signal) {
        }
    }
}
