// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: an error-handling lambda step; does nothing (no ads are
// served).
package com.inmobi.media;

public class S5 {
    public static Object a(S5 s5, Throwable error) {
        return kotlin.Unit.INSTANCE;
    }
}
