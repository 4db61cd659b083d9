// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: an ad unit's callbacks; they do nothing (no ads are served).
package com.inmobi.media;

public class ub {
    public static Object a(ub owner, Of of) {
        return kotlin.Unit.INSTANCE;
    }

    public static void a(ub owner, boolean enabled, String value) {
    }

    public static void b(ub owner, boolean enabled, String value) {
    }
}
