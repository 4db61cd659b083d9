// Stand-in for the Amazon Publisher Services SDK (ApsInitConfig), not served: SDK set-up settings.
package com.amazon.aps.ads.model;

public final class ApsInitConfig {
}
