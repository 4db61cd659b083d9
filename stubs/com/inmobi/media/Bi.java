// Stand-in for the InMobi SDK (com.inmobi.media), not served: a posted step that applies a function to an ad unit state; does nothing (no ads are served).
package com.inmobi.media;

public final class Bi {
    public static void a(kotlin.Function function, Ai ai) {
    }
}
