// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: an internal step posted to a handler; does nothing (no ads
// are served).
package com.inmobi.media;

public class Aq {
    public static void a(Aq aq) {
    }
}
