// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): a built protobuf message (an
// ads log event); c() gives its bytes.
package com.google.android.gms.internal.ads;

public class zzaxk {
    /**
     * Always an empty array here, whatever the message would hold.
     */
    public byte[] c() {
        return new byte[0];
    }
}
