// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal API result callback.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

public interface zzafd {
    default void v(zzael response) {
    }

    default void zza(String error) {
    }
}
