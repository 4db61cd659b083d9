// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): a tri-state boolean enum of
// the ads protos.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public enum zzbil$zzq {
    ENUM_FALSE,
    ENUM_TRUE,
    ENUM_UNKNOWN
}
