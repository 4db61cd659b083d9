// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: a posted step that reads window insets for an ad container;
// does nothing.
package com.inmobi.media;

import android.content.Context;
import android.view.WindowInsets;

public final class k6 {
    public static void b(WindowInsets insets, Context context) {
    }
}
