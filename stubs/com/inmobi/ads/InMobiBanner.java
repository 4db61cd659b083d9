// Stand-in for the InMobi SDK (com.inmobi.ads.InMobiBanner), an ad SDK, not served, kept as a plain
// stand-in: only the posted refresh step PrefsTaskRunner calls; does nothing (no ads are served).
package com.inmobi.ads;

public final class InMobiBanner {
    public static void a(InMobiBanner banner, Object provider) {
    }
}
