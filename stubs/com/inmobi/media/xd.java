// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: a posted step of an ad fetch; does nothing (no ads are
// served).
package com.inmobi.media;

public final class xd {
    public static void a(f3 f3, xd xd) {
    }
}
