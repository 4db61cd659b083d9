// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: an internal lambda step; does nothing (no ads are served).
package com.inmobi.media;

public class Ej {
    public static void a(Ej ej) {
    }

    // Steps of a view-event callback (called from QueryResultMapper kinds 2 to 4); nothing to do.
    public static Object a(Mj mj) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object b(Mj mj) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object c(Mj mj) {
        return kotlin.Unit.INSTANCE;
    }

    // A posted step with a message (PrefsTaskRunner kind 4); nothing to do.
    public static void d(Ej ej, String message) {
    }
}
