// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an internal result object,
// only constructed.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public final class zzxb {
}
