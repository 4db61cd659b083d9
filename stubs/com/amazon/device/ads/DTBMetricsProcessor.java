// Stand-in for Amazon Publisher Services (com.amazon.device.ads), an ad SDK, not served, kept as a
// plain stand-in: the metrics uploader
// and its posted upload step. Nothing is collected, so the step does nothing.
package com.amazon.device.ads;

public class DTBMetricsProcessor {
    public static void b(DTBMetricsProcessor processor) {
    }
}
