// Stand-in for the Amazon Publisher Services SDK (ApsInitializationListener), an ad SDK, not
// served, kept as a plain stand-in: told
// when SDK set-up finished.
package com.amazon.aps.ads.listeners;

import com.amazon.aps.ads.model.ApsInitializationStatus;

public interface ApsInitializationListener {
    void onInitializationCompleted(ApsInitializationStatus status);
}
