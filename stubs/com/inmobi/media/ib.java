// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: an internal lambda step; does nothing (no ads are served).
package com.inmobi.media;

public class ib {
    public static Object a(ib owner, B6 b6) {
        return kotlin.Unit.INSTANCE;
    }
}
