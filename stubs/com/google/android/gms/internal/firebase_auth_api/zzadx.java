// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal user-update callback.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

public interface zzadx {
    default void C(zzahd token, zzagw user) {
    }
}
