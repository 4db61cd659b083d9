// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an internal request queue.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public class zzfoh {
    public Object d;
    public final java.util.ArrayDeque c = new java.util.ArrayDeque();
    public int e;

    public void b() {
    }
}
