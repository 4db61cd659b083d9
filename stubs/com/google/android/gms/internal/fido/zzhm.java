// Stand-in for play-services-fido (com.google.android.gms.internal.fido), sign-in, kept as a plain
// stand-in (play-services-fido is served): a CBOR map.
package com.google.android.gms.internal.fido;

public class zzhm extends zzhp {
    public final zzcj a;

    public zzhm(zzcj entries) {
        this.a = entries;
    }
}
