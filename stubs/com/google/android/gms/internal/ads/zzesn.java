// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an ad source.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.internal.ads;

public class zzesn {
    // The component factory.
    public Factory a = new Factory();

    public static class Factory {
        public Object d(zzczb module, Object clickHandler) {
            return null;
        }
    }
}
