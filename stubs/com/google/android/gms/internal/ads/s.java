// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an internal immutable list.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public class s extends java.util.ArrayList {
    // The empty list.
    public static final s e = new s();
}
