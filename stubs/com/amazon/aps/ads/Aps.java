// Stand-in for the Amazon Publisher Services SDK (com.amazon.aps.ads.Aps), an ad SDK, not served,
// kept as a plain stand-in: SDK set-up.
// Its posted initialization relay tells nobody and its background value lookup gives null, since
// the SDK is never initialized in this build.
package com.amazon.aps.ads;

import android.content.Context;

import com.amazon.aps.ads.listeners.ApsInitializationListener;
import com.amazon.aps.ads.model.ApsInitConfig;
import com.amazon.aps.ads.model.ApsInitializationStatus;

public final class Aps {
    public static void b(ApsInitConfig config, ApsInitializationListener listener, ApsInitializationStatus status) {
    }

    public static Object c(Context context, String key) {
        return null;
    }

    // Relays the SDK start result to the listener; with no SDK there is nothing to relay.
    public static void a(ApsInitializationListener listener, com.amazon.aps.shared.util.ApsResult result, com.amazon.device.ads.AdRegistration registration) {
    }
}
