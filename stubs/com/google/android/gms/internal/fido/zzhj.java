// Stand-in for play-services-fido (com.google.android.gms.internal.fido), sign-in, kept as a plain
// stand-in (play-services-fido is served): CBOR parse failure.
package com.google.android.gms.internal.fido;

public class zzhj extends Exception {
    public zzhj(String message) {
        super(message);
    }

    public zzhj(Throwable cause) {
        super(cause);
    }
}
