// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an extractor input of the
// ads SDK's bundled media parser. Only the member the app's copies call; it has no input, so it
// reads nothing.
package com.google.android.gms.internal.ads;

public class zzafy {
    // Reads length bytes into target at offset (readFully); allowEndOfInput lets a clean end pass.
    public boolean i(byte[] target, int offset, int length, boolean allowEndOfInput) {
        return false;
    }
}
