/*
 * Turns a failure into a fallback value. apply reports the throwable to the adapter with a code
 * chosen by kind, then returns a replacement result instead of rethrowing. Kinds 0, 5 and any kind
 * not listed return zzggt.J(). Kinds 1 to 4, 6 and 7 return a new empty byte array on each call.
 * Several kinds share a report code while differing in the value they return.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzggt;
import com.google.android.gms.internal.ads.zzgrh;
import com.google.android.gms.internal.ads.zzgub;

public final class ExceptionReporter implements zzgub {
    public final zzgrh reporter;
    public final int kind;

    public ExceptionReporter(zzgrh adapter, int kind) {
        this.kind = kind;
        this.reporter = adapter;
    }

    @Override
    public final Object apply(Object throwable) {
        Throwable error = (Throwable) throwable;
        switch (kind) {
            case 0:
                reporter.d(15308, error);
                return zzggt.J();
            case 1:
                reporter.d(15310, error);
                return new byte[0];
            case 2:
                reporter.d(15310, error);
                return new byte[0];
            case 3:
                reporter.d(15309, error);
                return new byte[0];
            case 4:
                reporter.d(15309, error);
                return new byte[0];
            case 5:
                reporter.d(15308, error);
                return zzggt.J();
            case 6:
                reporter.d(20310, error);
                return new byte[0];
            case 7:
                reporter.d(20309, error);
                return new byte[0];
            default:
                reporter.d(20308, error);
                return zzggt.J();
        }
    }
}
