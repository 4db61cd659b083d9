// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: a view lambda step; does nothing (no ads are served).
package com.inmobi.media;

public class Up {
    public static Object b(android.view.View view, Mj mj) {
        return kotlin.Unit.INSTANCE;
    }
}
