// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: an ad request internal. Holds nothing.
package com.inmobi.media;

public final class n1 {
    // Posted steps of the request (PrefsTaskRunner kinds 15, 16); nothing to do.
    public static void a(n1 n1, Ej ej) {
    }

    public static void a(n1 n1, sm sm) {
    }
}
