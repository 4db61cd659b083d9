// Stand-in for play-services-fido (com.google.android.gms.internal.fido), sign-in, kept as a plain
// stand-in (play-services-fido is served): an immutable byte string.
package com.google.android.gms.internal.fido;

import java.util.Arrays;

public class zzgx {
    public final byte[] bytes;

    zzgx(byte[] bytes) {
        this.bytes = bytes;
    }

    public static zzgx j(int length, byte[] data) {
        return new zzgx(Arrays.copyOf(data, length));
    }
}
