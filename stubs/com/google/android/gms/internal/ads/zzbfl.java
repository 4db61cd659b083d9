// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an internal
// object the app's copies only create (as a shared instance). Only the members they use.
package com.google.android.gms.internal.ads;

public final class zzbfl {
    public zzbfl() {
    }
}
