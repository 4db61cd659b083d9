// Stand-in for play-services-base (com.google.android.gms.common.api.internal), not served: an internal connection manager.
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
