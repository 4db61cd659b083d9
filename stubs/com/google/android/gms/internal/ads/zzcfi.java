// Stand-in for play-services-ads (com.google.android.gms.internal.ads), not served: the parameters of a signal request.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.internal.ads;

public class zzcfi {
}
