// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): a result-holder type, known
// here
// only by type.

package com.google.android.gms.internal.ads;

public interface zzfis {
}
