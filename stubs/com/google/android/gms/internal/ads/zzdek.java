// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an event target that is
// handed the app context.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzdek {
    public void b(Context context) {
    }

    public void zza(Context context) {
    }
}
