// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal REST client.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

public class zzaef {
    public Object b;

    // The endpoint URL for a path.
    public String a(String path, String apiKey) {
        return path;
    }
}
