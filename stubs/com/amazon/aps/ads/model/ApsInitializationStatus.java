// Stand-in for the Amazon Publisher Services SDK (ApsInitializationStatus), not served: the outcome
// of SDK set-up.
package com.amazon.aps.ads.model;

public final class ApsInitializationStatus {
}
