// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal byte helper.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzyl {
    // Concatenates the arrays.
    public static byte[] d(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) {
            n += p.length;
        }
        byte[] out = new byte[n];
        int at = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, at, p.length);
            at += p.length;
        }
        return out;
    }
}
