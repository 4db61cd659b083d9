// Stand-in for play-services-fido (com.google.android.gms.internal.fido), sign-in, kept as a plain
// stand-in (play-services-fido is served): a CBOR text string.
package com.google.android.gms.internal.fido;

public class zzhn extends zzhp {
    public final String a;

    public zzhn(String text) {
        this.a = text;
    }
}
