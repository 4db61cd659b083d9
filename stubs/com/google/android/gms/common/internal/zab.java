// Stand-in for play-services-base (com.google.android.gms.common.internal), not served: an internal telemetry payload.
// Only the members the app's copies call.
package com.google.android.gms.common.internal;

public class zab {
}
