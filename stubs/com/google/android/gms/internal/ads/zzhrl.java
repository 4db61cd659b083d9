// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an internal short-input MAC.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public class zzhrl {
    public byte[] a(int length, byte[] data) throws java.security.InvalidKeyException {
        throw new java.security.InvalidKeyException("not available");
    }
}
