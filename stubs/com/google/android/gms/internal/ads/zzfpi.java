// Stand-in for play-services-ads (com.google.android.gms.internal.ads), not served: an internal callback interface.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public interface zzfpi {
    Object zza_4(Object obj);
}
