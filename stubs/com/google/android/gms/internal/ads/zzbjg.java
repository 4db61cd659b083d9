// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): its flag table; ViewAction
// reads
// flag q6.

package com.google.android.gms.internal.ads;

public final class zzbjg {
    public static final Object q6 = new Object();
    public static final Object V2 = new Object();
    public static final Object R6 = new Object();
    public static final Object C9 = new Object();
    public static final Object B9 = new Object();
    public static final Object M8 = new Object();
    public static final Object G8 = new Object();
}
