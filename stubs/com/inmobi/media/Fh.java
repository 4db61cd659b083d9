// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: an internal lambda step on a string; does nothing (no ads are
// served).
package com.inmobi.media;

public class Fh {
    public static Object a(String value) {
        return kotlin.Unit.INSTANCE;
    }
}
