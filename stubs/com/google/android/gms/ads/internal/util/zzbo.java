// Stand-in for play-services-ads (com.google.android.gms.ads.internal.util), an ad service, kept as
// a plain stand-in (its API half, play-services-ads-api, is not served): an internal offline ping
// worker.
// Only the members the app's copies call.
package com.google.android.gms.ads.internal.util;

public interface zzbo {
    void zzf(com.google.android.gms.dynamic.IObjectWrapper context) throws android.os.RemoteException;
}
