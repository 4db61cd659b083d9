// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: a click handler of an InMobi ad view. No ad is ever shown, so
// it does nothing.
package com.inmobi.media;

import android.view.View;

public final class Z3 {
    public static void a(Z3 z3, View view) {
    }
}
