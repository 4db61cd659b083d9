// Stand-in for the Amazon Publisher Services SDK (ApsInitializationStatus), an ad SDK, not served,
// kept as a plain stand-in: the outcome
// of SDK set-up.
package com.amazon.aps.ads.model;

public final class ApsInitializationStatus {
}
