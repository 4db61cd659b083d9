// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the offline signal
// statistics message.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class zzbil$zzaf {
    public String packageName;
    public final List signals = new ArrayList();
    public int failedRequests;
    public int totalRequests;
    public int completedRequests;
    public long timestamp;
    public long lastRequestTime;

    public static zzifg D() {
        return new zzifg(new zzbil$zzaf());
    }

    public void K(String packageName) {
        this.packageName = packageName;
    }

    // Sets the device model; the stand-in keeps none.
    public void L() {
    }

    public void H(int value) {
        this.failedRequests = value;
    }

    public void G(List values) {
        this.signals.addAll(values);
    }

    public void I(int value) {
        this.totalRequests = value;
    }

    public void F(int value) {
        this.completedRequests = value;
    }

    public void J(long value) {
        this.timestamp = value;
    }

    public void E(long value) {
        this.lastRequestTime = value;
    }
}
