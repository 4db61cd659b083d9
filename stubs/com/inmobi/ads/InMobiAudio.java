// Stand-in for the InMobi SDK (com.inmobi.ads.InMobiAudio), an ad SDK, not served, kept as a plain
// stand-in: an audio ad unit. Its posted task does nothing here (no ads are served).
package com.inmobi.ads;

public final class InMobiAudio {
    public static void a(InMobiAudio inMobiAudio) {
    }
}
