// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: a native ad view's click on one of
// its images. Ads answer no-fill here, so no such view is ever shown and a click has nothing to
// open.
package com.inmobi.media;

import android.view.View;

import com.inmobi.media.ads.network.inmobiJson.model.Image;

public final class hl {
    public static void a(hl n, Image image, View view) {
    }
}
