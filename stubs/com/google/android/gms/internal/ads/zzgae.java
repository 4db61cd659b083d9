// Stand-in for play-services-ads (com.google.android.gms.internal.ads), not served: the ads SDK's event logger (Clearcut-style).
package com.google.android.gms.internal.ads;

public class zzgae {
}
