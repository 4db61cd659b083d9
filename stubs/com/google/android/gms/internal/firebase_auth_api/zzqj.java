// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal charset holder.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzqj {
    public static final java.nio.charset.Charset a = java.nio.charset.StandardCharsets.UTF_8;
}
