// Stand-in for play-services-base (com.google.android.gms.internal.base), not served: an internal binder proxy.
// Only the members the app's copies call.
package com.google.android.gms.internal.base;

public class zaa {
    public android.os.IBinder a;

    public android.os.Parcel u() {
        return android.os.Parcel.obtain();
    }
}
