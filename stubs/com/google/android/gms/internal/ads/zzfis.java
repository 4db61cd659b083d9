// Stand-in for play-services-ads (com.google.android.gms.internal.ads), not served: a result-holder type, known here
// only by type.

package com.google.android.gms.internal.ads;

public interface zzfis {
}
