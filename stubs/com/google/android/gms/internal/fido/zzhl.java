// Stand-in for play-services-fido (com.google.android.gms.internal.fido), sign-in, kept as a plain
// stand-in (play-services-fido is served): a CBOR map entry.
package com.google.android.gms.internal.fido;

public class zzhl {
    public final zzhp a;
    public final zzhp b;

    public zzhl(zzhp key, zzhp value) {
        this.a = key;
        this.b = value;
    }
}
