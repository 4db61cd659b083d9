// Stand-in for Pangle (com.bytedance.sdk.openadsdk), an ad SDK, not served, kept as a plain
// stand-in: its obfuscated error logger.
// Logs nothing; the encoded arguments stay encoded.
package com.bytedance.sdk.openadsdk.oty;

public final class sya {
    private sya() {
    }

    public static void ycx(Throwable t, String a, String b, String c, int n) {
    }
}
