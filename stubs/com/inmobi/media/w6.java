// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: a JSON lambda step; does nothing (no ads are served).
package com.inmobi.media;

public class w6 {
    public static Object a(w6 owner, org.json.JSONObject json) {
        return kotlin.Unit.INSTANCE;
    }
}
