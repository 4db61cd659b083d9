// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal sign-in response.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

public class zzahe {
    // A provider's enforcement state ("ENFORCE", "AUDIT"); none without a server.
    public String a(String provider) {
        return null;
    }
}
