// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: its consent/flag update hook, run
// with the app context. Stores nothing.
package com.inmobi.media;

import android.content.Context;

public final class ni {
    public static void a(Context context, boolean z) {
    }
}
