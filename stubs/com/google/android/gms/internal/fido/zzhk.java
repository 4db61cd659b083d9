// Stand-in for play-services-fido (com.google.android.gms.internal.fido), sign-in, kept as a plain
// stand-in (play-services-fido is served): a CBOR integer.
package com.google.android.gms.internal.fido;

public class zzhk extends zzhp {
    public final long a;

    public zzhk(long value) {
        this.a = value;
    }
}
