// Stand-in for play-services-fido (com.google.android.gms.internal.fido), not served: a CBOR integer.
package com.google.android.gms.internal.fido;

public class zzhk extends zzhp {
    public final long a;

    public zzhk(long value) {
        this.a = value;
    }
}
