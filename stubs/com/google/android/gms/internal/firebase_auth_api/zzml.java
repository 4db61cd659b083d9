// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal HPKE constants.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzml {
    public static final byte[] b = {0, 0x20};
    public static final byte[] f = {0, 0x20};
    public static final byte[] m = "KEM".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    public static final byte[] o = "HPKE-v1".getBytes(java.nio.charset.StandardCharsets.US_ASCII);

    // The value as a big-endian number of the given byte length.
    public static byte[] b(int length, int value) {
        byte[] out = new byte[length];
        for (int i = length - 1; i >= 0; i--) {
            out[i] = (byte) value;
            value >>= 8;
        }
        return out;
    }
}
