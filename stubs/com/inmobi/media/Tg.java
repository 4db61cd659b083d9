// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: an internal lambda step on a weakly held view; does nothing
// (no ads are served).
package com.inmobi.media;

import java.lang.ref.WeakReference;

public class Tg {
    public static Object a(WeakReference reference) {
        return kotlin.Unit.INSTANCE;
    }
}
