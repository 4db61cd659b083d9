/*
 * Waits a bounded time for the future stored under "gs" and copies two values from its result into
 * a signal builder, returning null either way. The timeout is read from the config once, in the
 * constructor. Cast, interrupt, execution and timeout failures go to the trace and are swallowed;
 * the trace is called before the lookup and again in finally on every exit.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaya;
import com.google.android.gms.internal.ads.zzaza;
import com.google.android.gms.internal.ads.zzazp;
import com.google.android.gms.internal.ads.zzgei;
import com.google.android.gms.internal.ads.zzgjz;
import com.google.android.gms.internal.ads.zzgrf;
import com.google.android.gms.internal.ads.zzgrh;
import com.google.android.gms.internal.ads.zzifg;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class GsFutureCallable implements zzgjz {
    public final Map futures;
    public final zzaya signalBuilder;
    public final zzgrf trace;
    public final long timeoutMillis;

    public GsFutureCallable(zzaya signalBuilder, Map futures, zzgei config, zzgrh traceFactory) {
        this.futures = futures;
        this.signalBuilder = signalBuilder;
        this.trace = traceFactory.a(112);
        this.timeoutMillis = config.b0();
    }

    @Override
    public final Object call() {
        try {
            this.trace.a();
            // A value that is not an ObservableFuture throws ClassCastException, which is caught
            // below like a timeout.
            Future future = (ObservableFuture) this.futures.get("gs");
            if (future != null) {
                zzaza result = (zzaza) future.get(this.timeoutMillis, TimeUnit.MILLISECONDS);
                if (result != null) {
                    zzifg builder = this.signalBuilder;
                    // Both writes happen under the builder's lock, so threads locking the same
                    // builder see them together.
                    synchronized(builder) {
                        zzazp signals = result.D0();
                        builder.p();
                        ((zzaza) builder.b).r0(signals);
                        long value = result.A0();
                        builder.p();
                        ((zzaza) builder.b).a0(value);
                    }
                }
            }
            return null;
        } catch (ClassCastException | InterruptedException | ExecutionException | TimeoutException e) {
            this.trace.b(e);
        } finally {
            this.trace.c();
        }
        return null;

    }
}
