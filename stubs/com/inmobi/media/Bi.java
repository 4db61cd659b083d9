// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: a posted step that applies a function to an ad unit state;
// does nothing (no ads are served).
package com.inmobi.media;

public final class Bi {
    public static void a(kotlin.Function function, Ai ai) {
    }
}
