// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the MIME type helpers of the
// ads SDK's
// bundled media code (a = isAudio, b = isVideo, c = isImage); they answer as Media3's MimeTypes
// does.
package com.google.android.gms.internal.ads;

import androidx.media3.common.MimeTypes;

public final class zzas {
    public static boolean a(String mimeType) {
        return MimeTypes.isAudio(mimeType);
    }

    public static boolean b(String mimeType) {
        return MimeTypes.isVideo(mimeType);
    }

    public static boolean c(String mimeType) {
        return MimeTypes.isImage(mimeType);
    }
}
