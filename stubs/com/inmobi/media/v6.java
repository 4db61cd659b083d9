// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: a string lambda step; does nothing (no ads are served).
package com.inmobi.media;

public class v6 {
    public static Object a(v6 owner, String value) {
        return kotlin.Unit.INSTANCE;
    }
}
