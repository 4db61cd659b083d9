// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the measurement callback
// that
// registers or removes an ad view; does nothing (no ads are served).

package com.google.android.gms.internal.ads;

public class zzfvm {
    public void b(android.view.View view) {
    }

    public void d(android.view.View view) {
    }
}
