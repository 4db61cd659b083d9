// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an internal list builder.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public class zzgxj {
    private final s list = new s();

    public zzgxj(int capacity, int unused) {
    }

    public zzgxj c(Object element) {
        list.add(element);
        return this;
    }

    public s f() {
        return list;
    }
}
