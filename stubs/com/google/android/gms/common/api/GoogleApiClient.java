// Stand-in for play-services-base's GoogleApiClient, not served: a connection to Google Play
// services. Without them no client ever signs in.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
    // True when the client started a sign-in that will report to the listener.
    public boolean maybeSignIn(Object listener) {
        return false;
    }
}
