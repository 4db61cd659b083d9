// Stand-in for Amazon Publisher Services (com.amazon.aps.ads.util), an ad SDK, not served, kept as
// a plain stand-in: the MRAID handler and
// its close-button update step. No ads are shown, so the step does nothing.
package com.amazon.aps.ads.util;

public class ApsMraidHandler {
    public static void e(ApsMraidHandler handler) {
    }
}
