// Stand-in for play-services-base (com.google.android.gms.common.internal.service), not served: an internal telemetry service proxy.
// Only the members the app's copies call.
package com.google.android.gms.common.internal.service;

public class zaj extends com.google.android.gms.internal.base.zaa {
}
