// Stand-in for play-services-base (com.google.android.gms.common.internal.service), not served: an internal telemetry client.
// Only the members the app's copies call.
package com.google.android.gms.common.internal.service;

public class zab implements com.google.android.gms.common.api.Api.AnyClient {
    public Object getService() {
        return null;
    }
}
