/*
 * Carries a pair, a format, a callback and an id until run(), which forwards them to the listener
 * stored at owner.b.j.
 */
package unnamed;

import android.util.Pair;

import com.google.android.gms.internal.ads.zznq;
import com.google.android.gms.internal.ads.zzxf;
import com.google.android.gms.internal.ads.zzxk;
import com.google.android.gms.internal.ads.zzxo;
import com.google.android.gms.internal.ads.zzxz;

public final class PairRunnable implements Runnable {
    public final iy5 owner;
    public final Pair pair;
    public final zzxf format;
    public final zzxk callback;
    public final int id;

    public PairRunnable(iy5 owner, Pair pair, zzxf format, zzxk callback, int id) {
        this.owner = owner;
        this.pair = pair;
        this.format = format;
        this.callback = callback;
        this.id = id;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Pair pair = this.pair;
        // The pair's first element is unboxed to an int, so a null first throws a
        // NullPointerException. The second element is passed on as the period id.
        int index = (Integer) pair.first;
        zzxo periodId = (zzxo) pair.second;
        zzxz listener = (zznq) this.owner.b.j;
        listener.e(index, periodId, this.format, this.callback, this.id);
    }
}
