// Stand-in for play-services-fido (com.google.android.gms.internal.fido), sign-in, kept as a plain
// stand-in (play-services-fido is served): a CBOR byte string.
package com.google.android.gms.internal.fido;

public class zzhi extends zzhp {
    public final zzgx a;

    public zzhi(zzgx bytes) {
        this.a = bytes;
    }
}
