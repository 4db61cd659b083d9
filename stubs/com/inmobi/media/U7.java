// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: an internal lambda step; does nothing (no ads are served).
package com.inmobi.media;

public class U7 {
    public static Object a(Hg hg, Ej ej) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object a(Ej ej) {
        return kotlin.Unit.INSTANCE;
    }
}
