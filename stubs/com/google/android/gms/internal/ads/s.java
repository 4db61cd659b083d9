// Stand-in for play-services-ads (com.google.android.gms.internal.ads), not served: an internal immutable list.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public class s extends java.util.ArrayList {
    // The empty list.
    public static final s e = new s();
}
