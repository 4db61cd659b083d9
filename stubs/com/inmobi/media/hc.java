// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: an internal lambda step; does nothing (no ads are served).
package com.inmobi.media;

public class hc {
    public static Object a(ic owner, X x) {
        return kotlin.Unit.INSTANCE;
    }
}
