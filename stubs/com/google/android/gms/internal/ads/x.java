// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): its internal concatenated
// byte string (left d, right e, size c; h the minimum size per depth).
package com.google.android.gms.internal.ads;

public class x extends zziei {
    public static final int[] h = {1, 1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 144, 233, 377, 610, 987, 1597, 2584, 4181, 6765,
            10946, 17711, 28657, 46368, 75025, 121393, 196418, 317811, 514229, 832040, 1346269, 2178309, 3524578,
            5702887, 9227465, 14930352, 24157817, 39088169, 63245986, 102334155, 165580141, 267914296, 433494437,
            701408733, 1134903170, 1836311903, Integer.MAX_VALUE};

    public final int c;
    public final zziei d;
    public final zziei e;

    public x(zziei left, zziei right) {
        this.d = left;
        this.e = right;
        this.c = left.g() + right.g();
    }

    public static int w(int depth) {
        return depth >= h.length ? Integer.MAX_VALUE : h[depth];
    }

    @Override
    public boolean r() {
        return false;
    }

    @Override
    public int g() {
        return c;
    }
}
