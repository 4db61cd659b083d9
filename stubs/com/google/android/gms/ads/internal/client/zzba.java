// Stand-in for play-services-ads (com.google.android.gms.ads.internal.client), an ad service, kept
// as a plain stand-in (its API half, play-services-ads-api, is not served): the
// client-side flag store. Every flag reads false, so flag-guarded ad work never runs.
package com.google.android.gms.ads.internal.client;

public final class zzba {
    private static final zzba INSTANCE = new zzba();

    public static zzba zzc() {
        return INSTANCE;
    }

    public Object a(Object flag) {
        return Boolean.FALSE;
    }
}
