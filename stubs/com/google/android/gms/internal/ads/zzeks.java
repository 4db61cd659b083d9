// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the offline signals
// uploader.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class zzeks {
    public zzbif a;
    public Context b;
    public VersionInfoParcel d;
}
