// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an internal web view.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public class zzclm {
    public void f0(String name, zzbqh handler) {
    }
}
