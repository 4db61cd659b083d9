// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal HPKE key pair.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

public class zzmf {
    public Key a;
    public Key b;

    public static class Key {
        public byte[] bytes;

        public byte[] b() {
            return bytes;
        }
    }
}
