// Stand-in for the Amazon Publisher Services SDK (ApsInitializationListener), not served: told
// when SDK set-up finished.
package com.amazon.aps.ads.listeners;

import com.amazon.aps.ads.model.ApsInitializationStatus;

public interface ApsInitializationListener {
    void onInitializationCompleted(ApsInitializationStatus status);
}
