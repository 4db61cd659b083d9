// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: the internal request sender; no auth server here: every request fails.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzafg {
    public static void a(String url, Object request, zzafd callback, zzael response, Object client) {
        callback.zza("Firebase auth is not available");
    }
}
