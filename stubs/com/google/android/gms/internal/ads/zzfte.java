// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the ads SDK's URL pinger (no
// network: pings nothing).
package com.google.android.gms.internal.ads;

public class zzfte {
    public void b(String url, Object config, zzfrg tracker, Object extra) {
    }
}
