// Stands in for play-services-measurement's protobuf Internal copy (not served): only its UTF-8 charset.
package com.google.android.gms.internal.measurement;

import java.nio.charset.Charset;

public final class zzkk {
    public static final Charset a = Charset.forName("UTF-8");
}
