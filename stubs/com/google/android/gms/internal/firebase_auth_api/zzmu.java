// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal KEM factory.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzmu {
    public static Object b() throws java.security.GeneralSecurityException {
        throw new java.security.GeneralSecurityException("not available");
    }
}
