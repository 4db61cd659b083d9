// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the response info and ad
// unit of an ad component.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.internal.ads;

public class zzcyr {
    // Extra information for errors.
    public Object l;
    public Unit f = new Unit();

    public static class Unit {
        // Drops the pending request.
        public void zzo() {
        }
    }
}
