// Stand-in for play-services-fido (com.google.android.gms.internal.fido), sign-in, kept as a plain
// stand-in (play-services-fido is served): a CBOR simple value.
package com.google.android.gms.internal.fido;

public class zzhh extends zzhp {
    public final long a;

    public zzhh(long value) {
        this.a = value;
    }
}
