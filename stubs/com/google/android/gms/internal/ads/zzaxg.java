// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): a protobuf message builder
// (an ads log event).
package com.google.android.gms.internal.ads;

public class zzaxg extends zzifg {
}
