// Stand-in for play-services-fido (com.google.android.gms.internal.fido), sign-in, kept as a plain
// stand-in (play-services-fido is served): a CBOR value (comparable, as canonical map keys are
// ordered).
package com.google.android.gms.internal.fido;

public abstract class zzhp implements Comparable<zzhp> {
    @Override
    public int compareTo(zzhp other) {
        return String.valueOf(this).compareTo(String.valueOf(other));
    }
}
