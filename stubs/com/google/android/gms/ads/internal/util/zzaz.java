// Stand-in for play-services-ads (com.google.android.gms.ads.internal.util), an ad service, kept as
// a plain stand-in (its API half, play-services-ads-api, is not served): the SDK's
// network failure exception. Only the members the app's copies call.
package com.google.android.gms.ads.internal.util;

public class zzaz extends Exception {
    public zzaz(String message) {
        super(message);
    }
}
