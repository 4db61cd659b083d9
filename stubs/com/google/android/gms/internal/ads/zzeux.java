// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the native ad loader.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class zzeux {
    public Executors b = new Executors();
    public zzfrj e = new zzfrj();
    public Listeners d = new Listeners();

    public static class Executors {
        public Executor c() {
            return java.util.concurrent.Executors.newSingleThreadExecutor();
        }
    }

    public static class Listeners {
        public zzeua b = new zzeua();
    }
}
