// Stand-in for play-services-base's internal connection manager of two clients (zaaa in the served
// 18.5.0 jar). play-services-base is served, but that class is package-private with private fields,
// so the app's copies of its connection callbacks (MultiRoleAdapter E/q/x) can't reach it from outside
// the package; this older obfuscated name (e) is not in the served jar. Nothing creates one here.
// Only the members the app's copies call.
package com.google.android.gms.common.api.internal;

public class e {
    public java.util.concurrent.locks.Lock m = new java.util.concurrent.locks.ReentrantLock();
    public com.google.android.gms.common.ConnectionResult k;
    public com.google.android.gms.common.ConnectionResult j;
    public boolean l;
    public Suspension b;
    public Suspension2 d;

    public interface Suspension {
        void q(int cause);
    }

    public interface Suspension2 {
        void onConnectionSuspended(int cause);
    }

    public void i() {
    }
}
