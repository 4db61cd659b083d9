// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an internal video renderer.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public class zzadn {
    public zznd H;
    public android.view.Surface V0;
    public zzaex F0;
    public boolean Y0;

    public void w0(int reason, int count) {
    }
}
