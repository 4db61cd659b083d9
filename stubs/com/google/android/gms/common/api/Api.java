// Stand-in for play-services-base (com.google.android.gms.common.api), not served: an internal API descriptor.
// Only the members the app's copies call.
package com.google.android.gms.common.api;

public final class Api {
    public interface AnyClient {
    }
}
