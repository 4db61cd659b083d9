// Stand-in for play-services-fido (com.google.android.gms.internal.fido), not served: a CBOR simple value.
package com.google.android.gms.internal.fido;

public class zzhh extends zzhp {
    public final long a;

    public zzhh(long value) {
        this.a = value;
    }
}
