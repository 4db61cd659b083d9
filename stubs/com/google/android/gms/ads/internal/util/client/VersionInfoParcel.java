// Stand-in for play-services-ads (com.google.android.gms.ads.internal.util.client), an ad service,
// kept as a plain stand-in (its API half, play-services-ads-api, is not served): the SDK version
// info.
// Only the members the app's copies call.
package com.google.android.gms.ads.internal.util.client;

public final class VersionInfoParcel {
    public int buddyApkVersion;
    public int clientJarVersion;
    public boolean isClientJar = true;
}
