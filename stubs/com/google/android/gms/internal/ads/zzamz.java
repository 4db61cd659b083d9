// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): a track of the ads SDK's
// bundled MP4
// muxer: a = its track info, whose g is the format, whose o is the sample MIME type.
package com.google.android.gms.internal.ads;

public class zzamz {
    public TrackInfo a;

    public static class TrackInfo {
        public Format g;
    }

    public static class Format {
        public String o;
    }
}
