// Stand-in for the Amazon Publisher Services SDK (ApsInitConfig), an ad SDK, not served, kept as a
// plain stand-in: SDK set-up settings.
package com.amazon.aps.ads.model;

public final class ApsInitConfig {
}
