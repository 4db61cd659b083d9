// Stand-in for play-services-ads (com.google.android.gms.internal.ads), not served: an internal load timer.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public class zzeae {
}
