// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: an internal callback step of its ad
// loader. Does nothing (no ads are served).
package com.inmobi.media;

public final class J3 {
    public static void a(s3 s3, J3 j3) {
    }
}
