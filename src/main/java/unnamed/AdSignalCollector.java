/*
 * Gathers signal futures from two zzgfw collectors and from one supplied by collectorProvider.
 * Each new future goes to eventLogger under a numeric event code before it is returned or chained.
 * The two request methods pass their futures to zzhcy.h with a SignalCallback tagged 0 or 1 and
 * DirectExecutor. zzf instead submits ProbeCallable.defaultTask to the shared executor and logs
 * the resulting future.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgfw;
import com.google.android.gms.internal.ads.zzggt;
import com.google.android.gms.internal.ads.zzgpi;
import com.google.android.gms.internal.ads.zzgrh;
import com.google.android.gms.internal.ads.zzgxm;
import com.google.android.gms.internal.ads.zzhcq;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.android.gms.internal.ads.zzinq;

import java.util.concurrent.ExecutorService;

public final class AdSignalCollector implements zzgpi {
    public final zzgfw primaryCollector;
    public final zzgfw secondaryCollector;
    public final zzinq collectorProvider;
    public final zzgrh eventLogger;
    public final ExecutorService executor;

    public AdSignalCollector(zzgfw primaryCollector, zzgfw secondaryCollector, zzinq collectorProvider, ExecutorService executor, zzgrh eventLogger) {
        this.primaryCollector = primaryCollector;
        this.secondaryCollector = secondaryCollector;
        this.collectorProvider = collectorProvider;
        this.eventLogger = eventLogger;
        this.executor = executor;
    }

    @Override
    public final ResultFuture a(zzggt request, byte[] data) {
        SignalFuture future = this.secondaryCollector.b(data);
        eventLogger.e(20305, future);
        return zzhcy.h(zzhcq.s(future), new SignalCallback(this, request, 0), DirectExecutor.INSTANCE);
    }

    @Override
    public final ResultFuture b(zzggt request, byte[] providerData, byte[] secondaryData) {
        // The collector is fetched from collectorProvider on each call and cast to zzgfw, so it is
        // not held in a field.
        SignalFuture future = ((zzgfw) this.collectorProvider.zzb()).b(providerData);
        zzgrh logger = this.eventLogger;
        logger.e(20307, future);
        SignalFuture f2 = secondaryCollector.b(secondaryData);
        logger.e(20305, f2);
        // Both futures are joined into one CombinedFuture first, so the callback tagged 1 is
        // attached to the combined result rather than to either future alone.
        ResultFuture[] array = new ResultFuture[]{future, f2};
        return zzhcy.h(zzhcq.s(new CombinedFuture(zzgxm.p(array), true)), new SignalCallback(this, request, 1), DirectExecutor.INSTANCE);
    }

    @Override
    public final ResultFuture zza() {
        // Returns zzhcy.a applied to Boolean.TRUE without touching any collector or the logger.
        return zzhcy.a(Boolean.TRUE);
    }

    @Override
    public final ResultFuture zzb() {
        SignalFuture future = this.primaryCollector.a();
        eventLogger.e(20302, future);
        return future;
    }

    @Override
    public final ResultFuture zze() {
        SignalFuture f = this.secondaryCollector.a();
        eventLogger.e(20304, f);
        return f;
    }

    @Override
    public final SignalFuture zzf() {
        ProbeCallable defaultTask = ProbeCallable.defaultTask;
        SignalFuture future = zzhcy.c(this.executor, defaultTask);
        this.eventLogger.e(20312, future);
        return future;
    }
}
