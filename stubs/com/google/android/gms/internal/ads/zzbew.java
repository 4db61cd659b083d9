// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an internal parcel helper.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public final class zzbew {
    public static void c(android.os.Parcel parcel, Object value) {
        parcel.writeValue(value instanceof android.os.Parcelable ? value : null);
    }
}
