// Stands in for play-services-measurement's protobuf Internal copy (its served builds
// 22.1.0 and 24.0.0 have no zzkk.a charset; their obfuscated names differ): only its UTF-8 charset.
package com.google.android.gms.internal.measurement;

import java.nio.charset.Charset;

public final class zzkk {
    public static final Charset a = Charset.forName("UTF-8");
}
