// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal immutable list.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

public class i {
    public static final i e = new i();
}
