// Stand-in for play-services-ads (com.google.android.gms.internal.ads), not served: an ad response event.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.internal.ads;

public class zzehq {
}
