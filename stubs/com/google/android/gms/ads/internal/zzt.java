// Stand-in for play-services-ads (com.google.android.gms.ads.internal), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an internal ads runtime.
// Only the members the app's copies call.
package com.google.android.gms.ads.internal;

public final class zzt {
    // The SDK's utilities.
    public static Util zzc() {
        return new Util();
    }

    public static final class Util {
        // The SDK version string for a context; none here.
        public String zze(android.content.Context context, String afmaVersion) {
            return afmaVersion;
        }
    }

    // The SDK's clock.
    public static Clock zzk() {
        return new Clock();
    }

    // The SDK's error reporter.
    public static Reporter zzh() {
        return new Reporter();
    }

    public static final class Clock {
        // Wall-clock time in milliseconds.
        public long a() {
            return System.currentTimeMillis();
        }
    }

    public static final class Reporter {
        // Reports a caught exception with where it happened; the stand-in logs it.
        public void f(String where, Throwable error) {
            android.util.Log.w("Ads", where, error);
        }

        // Same, for the other reporting path.
        public void g(String where, Throwable error) {
            android.util.Log.w("Ads", where, error);
        }
    }
}
