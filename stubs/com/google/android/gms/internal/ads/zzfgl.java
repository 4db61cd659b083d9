// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the app-open ad loader.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class zzfgl {
    public Object j;
    public zzfhc d = new zzfhc();
    public zzfkq.Pending e = new zzfkq.Pending();
    public Executor b;
    public zzfrj h = new zzfrj();

    // A builder for the request's ad component.
    public Builder c(Object request) {
        return new Builder();
    }

    public static class Builder {
        public Object zzh() {
            return new zzcvn();
        }
    }
}
