// Stand-in for play-services-fido (com.google.android.gms.internal.fido), sign-in, kept as a plain
// stand-in (play-services-fido is served): an immutable sorted map.
package com.google.android.gms.internal.fido;

import java.util.Map;
import java.util.TreeMap;

public class zzcj extends TreeMap<Object, Object> {
    public static zzcj e(Map map) {
        zzcj copy = new zzcj();
        copy.putAll(map);
        return copy;
    }
}
