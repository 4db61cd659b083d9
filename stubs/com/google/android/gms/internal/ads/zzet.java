// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): its internal bit reader over
// a byte array (b bits left, e/f skip, g one bit, h n bits).
package com.google.android.gms.internal.ads;

public class zzet {
    public final byte[] a;
    private int position;

    public zzet(byte[] data) {
        this.a = data;
    }

    public int b() {
        return a.length * 8 - position;
    }

    public void e() {
        position++;
    }

    public void f(int bits) {
        position += bits;
    }

    public boolean g() {
        return h(1) == 1;
    }

    public int h(int bits) {
        int value = 0;
        for (int i = 0; i < bits; i++) {
            int bit = (a[position >> 3] >> (7 - (position & 7))) & 1;
            value = (value << 1) | bit;
            position++;
        }
        return value;
    }
}
