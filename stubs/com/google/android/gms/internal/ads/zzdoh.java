// Stand-in for play-services-ads (com.google.android.gms.internal.ads), not served: an internal shared lock object, only created here.
package com.google.android.gms.internal.ads;

public class zzdoh {
}
