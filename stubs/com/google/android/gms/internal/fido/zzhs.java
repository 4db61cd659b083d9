// Stand-in for play-services-fido (com.google.android.gms.internal.fido), sign-in, kept as a plain
// stand-in (play-services-fido is served): the CBOR reader; this stand-in has no input.
package com.google.android.gms.internal.fido;

import java.io.IOException;

public class zzhs {
    public zzhr d() throws IOException {
        return null;
    }

    public long c() throws IOException {
        throw new IOException("no CBOR input");
    }

    public long zzc() throws IOException {
        throw new IOException("no CBOR input");
    }

    public long zzb() throws IOException {
        throw new IOException("no CBOR input");
    }

    public long e() throws IOException {
        throw new IOException("no CBOR input");
    }

    public void q(byte majorType) throws IOException {
        throw new IOException("no CBOR input");
    }

    public byte[] v() throws IOException {
        throw new IOException("no CBOR input");
    }
}
