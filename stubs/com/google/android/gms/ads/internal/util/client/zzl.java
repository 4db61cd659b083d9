// Stand-in for play-services-ads (com.google.android.gms.ads.internal.util.client.zzl), an ad
// service, kept as a plain stand-in (its API half, play-services-ads-api, is not served): JSON
// helpers of the
// ads SDK's client utilities. a() writes a map's entries as JSON names and string values.
package com.google.android.gms.ads.internal.util.client;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class zzl {
    public static final Object b = new Object();

    public static void a(JsonWriter writer, Map map) throws IOException {
        if (map == null) {
            return;
        }
        for (Object entry : map.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            writer.name(String.valueOf(e.getKey())).value(String.valueOf(e.getValue()));
        }
    }
}
