// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the SDK version message.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public final class zzbil$zzar {
    public int buddyApkVersion;
    public int clientJarVersion;
    public int jarType;

    public static zzifg G() {
        return new zzifg(new zzbil$zzar());
    }

    public void D(int value) {
        this.buddyApkVersion = value;
    }

    public void E(int value) {
        this.clientJarVersion = value;
    }

    public void F(int value) {
        this.jarType = value;
    }
}
