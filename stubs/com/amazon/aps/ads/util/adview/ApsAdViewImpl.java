// Stand-in for the Amazon Publisher Services SDK (ApsAdViewImpl), an ad SDK, not served, kept as a
// plain stand-in: its web view's
// script evaluation task. Runs nothing (no ads are served).
package com.amazon.aps.ads.util.adview;

import android.webkit.ValueCallback;

public final class ApsAdViewImpl {
    public static void f(ApsAdViewImpl view, String script, ValueCallback callback) {
    }
}
