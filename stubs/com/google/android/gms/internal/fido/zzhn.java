// Stand-in for play-services-fido (com.google.android.gms.internal.fido), not served: a CBOR text string.
package com.google.android.gms.internal.fido;

public class zzhn extends zzhp {
    public final String a;

    public zzhn(String text) {
        this.a = text;
    }
}
