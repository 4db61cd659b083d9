// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an internal ping store.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public class zzele {
    public android.content.Context a;

    public void c(Object task) {
    }
}
