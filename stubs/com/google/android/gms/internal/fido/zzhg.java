// Stand-in for play-services-fido (com.google.android.gms.internal.fido), sign-in, kept as a plain
// stand-in (play-services-fido is served): a CBOR array.
package com.google.android.gms.internal.fido;

public class zzhg extends zzhp {
    public final zzcc a;

    public zzhg(zzcc items) {
        this.a = items;
    }
}
