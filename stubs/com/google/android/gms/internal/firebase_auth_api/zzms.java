// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal Diffie-Hellman step.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

public class zzms {
    public byte[] a(byte[] privateKey, byte[] publicKey) throws java.security.InvalidKeyException {
        throw new java.security.InvalidKeyException("not available");
    }
}
