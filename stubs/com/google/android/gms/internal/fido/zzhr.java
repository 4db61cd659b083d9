// Stand-in for play-services-fido (com.google.android.gms.internal.fido), sign-in, kept as a plain
// stand-in (play-services-fido is served): a CBOR item header (a = major type bits, b = additional
// info).
package com.google.android.gms.internal.fido;

public class zzhr {
    public byte a;
    public byte b;
}
