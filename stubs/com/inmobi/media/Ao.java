// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: the click handler of an ad view
// (Bo). No ads are shown, so it does nothing.
package com.inmobi.media;

import android.view.View;

public final class Ao {
    private Ao() {
    }

    public static void a(Bo controller, View view) {
    }
}
