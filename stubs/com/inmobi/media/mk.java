// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: lazy initialisers of its internal singletons; with no SDK
// there is nothing to build, so
// each gives null.
package com.inmobi.media;

public class mk {
    public static Object a() {
        return null;
    }
}
