// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): protobuf's
// InvalidProtocolBufferException.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class zzige extends IOException {
    public zzige(String message) {
        super(message);
    }
}
