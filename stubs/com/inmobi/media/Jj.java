// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: an internal task the SDK posts to
// itself. Runs nothing.
package com.inmobi.media;

public final class Jj {
    public static void a(Jj jj) {
    }
}
