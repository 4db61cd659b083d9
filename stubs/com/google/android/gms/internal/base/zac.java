// Stand-in for play-services-base (com.google.android.gms.internal.base), not served: an internal parcel helper.
// Only the members the app's copies call.
package com.google.android.gms.internal.base;

public final class zac {
    public static void b(android.os.Parcel parcel, Object value) {
        parcel.writeValue(value instanceof android.os.Parcelable ? value : null);
    }
}
