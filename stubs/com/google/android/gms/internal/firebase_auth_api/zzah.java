// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal passkey list holder.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzah {
    public static final i b = i.e;
}
