// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an internal tracked task.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public class zzfqw {
    public Throwable error;
    public boolean done;

    public void a(Throwable error) {
        this.error = error;
    }

    public void zzd(boolean done) {
        this.done = done;
    }

    public void b(com.google.android.gms.ads.internal.client.zze error) {
    }

    // The request as logged.
    public Object zzm() {
        return this;
    }

    public void d(Object responseInfo) {
    }

    public void zzi(Object adUnit) {
    }

    public void zzk(String reason) {
    }
}
