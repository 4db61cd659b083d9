// Stand-in for play-services-measurement (com.google.android.gms.internal.measurement): its
// served builds (22.1.0, 24.0.0) have no zzjb with these members, their obfuscated names differ:
// its immutable byte string, with the two members MediaHelpers.escapeBytes reads.

package com.google.android.gms.internal.measurement;

public class zzjb {
    private final byte[] bytes;

    public zzjb(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    /** The byte at index i. */
    public byte b(int i) {
        return bytes[i];
    }

    /** The length. */
    public int d() {
        return bytes.length;
    }
}
