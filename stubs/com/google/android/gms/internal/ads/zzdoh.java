// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an internal shared lock
// object, only created here.
package com.google.android.gms.internal.ads;

public class zzdoh {
}
