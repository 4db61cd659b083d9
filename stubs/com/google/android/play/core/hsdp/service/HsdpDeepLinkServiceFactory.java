// Stand-in for Play Core's hsdp deep-link service (com.google.android.play.core.hsdp.service), not served.
// Only the members the app's copies call.
package com.google.android.play.core.hsdp.service;

import android.content.Context;

public final class HsdpDeepLinkServiceFactory {
    // Creates the deep-link service; without Play Core there is none.
    public static Object _lambda$createInternal$0(Context context, boolean flag) {
        return null;
    }

    // The deep-link service for a context; without Play Core there is none.
    public static Object _lambda$createInternal$1(Context context) {
        return null;
    }
}
