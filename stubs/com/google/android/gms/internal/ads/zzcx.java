// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): its copy of
// Media3's Cue.Builder. Only the members the app's copies call; unset values as in Cue.
package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;

public class zzcx {
    public CharSequence a;
    public Bitmap b;
    public float e = -3.4028235E38F;
    public int f = Integer.MIN_VALUE;
    public int g = Integer.MIN_VALUE;
    public float h = -3.4028235E38F;
    public int i = Integer.MIN_VALUE;
    public int j = Integer.MIN_VALUE;
    public float k = -3.4028235E38F;
    public float l = -3.4028235E38F;
    public float m = -3.4028235E38F;
    public int n = Integer.MIN_VALUE;

    /** The built cue: this stand-in keeps the values itself. */
    public zzcx b() {
        return this;
    }
}
