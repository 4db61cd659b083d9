// Stand-in for play-services-fido (com.google.android.gms.internal.fido), sign-in, kept as a plain
// stand-in (play-services-fido is served): an immutable list.
package com.google.android.gms.internal.fido;

import java.util.ArrayList;
import java.util.Arrays;

public class zzcc extends ArrayList<Object> {
    public static zzcc k(Object[] items) {
        zzcc list = new zzcc();
        list.addAll(Arrays.asList(items));
        return list;
    }
}
