// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an internal task tracker.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public class zzfrg {
    public void a(zzfqw task) {
    }

    public void f(com.google.android.gms.ads.internal.client.zze error) {
    }

    // Ends the session.
    public void h() {
    }

    public void e(Object responseInfo) {
    }

    public void g(Object adUnit) {
    }
}
