// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an internal binder proxy.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public class zzbeu {
    public android.os.Parcel u() {
        return android.os.Parcel.obtain();
    }

    public void e0(android.os.Parcel parcel, int code) throws android.os.RemoteException {
        parcel.recycle();
    }
}
