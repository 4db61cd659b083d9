// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): a loaded ad.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.internal.ads;

public class zzcyl {
    // The ad's event wiring, response info and ad unit.
    public Events g = new Events();
    public Info a = new Info();
    public Unit f = new Unit();

    // Marks the ad as loaded.
    public void b() {
    }

    public static class Events {
        public zzdhf a = new zzdhf();
    }

    public static class Info {
        public Object b;
    }

    public static class Unit {
        public Object a;
    }
}
