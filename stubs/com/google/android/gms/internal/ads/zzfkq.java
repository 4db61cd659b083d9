// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the rewarded ad loader.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class zzfkq {
    public Pending e = new Pending();
    public zzfkh d = new zzfkh();
    public Executor b;
    public zzfrj g = new zzfrj();

    // A builder for the request's ad component.
    public Object b(Object request) {
        return null;
    }

    public static class Pending {
        // The ad being loaded, if any.
        public Object zzd() {
            return null;
        }
    }
}
