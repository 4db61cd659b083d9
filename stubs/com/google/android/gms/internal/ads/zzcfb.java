// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the signal (query info)
// callback.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzcfb {
    void zza(String error) throws RemoteException;

    void r2(String query, Bundle extras, String request) throws RemoteException;
}
