// Stand-in for play-services-fido (com.google.android.gms.internal.fido), sign-in, kept as a plain
// stand-in (play-services-fido is served): CBOR parse failure for a non-canonical encoding.
package com.google.android.gms.internal.fido;

public class zzhf extends zzhj {
    public zzhf(String message) {
        super(message);
    }
}
