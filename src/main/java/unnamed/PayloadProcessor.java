/*
 * Implements zzgoa by turning byte payloads and factory calls into futures. Each operation gets a
 * future from one of the injected zzgfw objects, reports it to the zzgrh logger under a numeric
 * code, and either returns it or chains a ResultChain or ExecutorFunction onto it with
 * DirectExecutor. The one-payload and two-payload paths differ only in the ResultChain mode, 0 or
 * 1, and in whether two futures are combined first. zza is the only path that uses the injected
 * ExecutorService, submitting a BackgroundTask built with this object.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgfw;
import com.google.android.gms.internal.ads.zzggt;
import com.google.android.gms.internal.ads.zzgoa;
import com.google.android.gms.internal.ads.zzgrh;
import com.google.android.gms.internal.ads.zzgxm;
import com.google.android.gms.internal.ads.zzhcq;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.android.gms.internal.ads.zzinq;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class PayloadProcessor implements zzgoa {
    public final zzgfw primaryFactory;
    public final zzgfw secondaryFactory;
    public final zzinq extractorProvider;
    public final zzgfw processPair;
    public final zzgfw secondaryFactoryCopy;
    public final zzinq primaryExtractor;
    public final File cacheDir;
    public final ExecutorService executor;
    public final zzgrh logger;

    public PayloadProcessor(
            zzgfw primaryFactory,
            zzgfw secondaryFactory,
            zzinq extractorProvider,
            zzgfw processPair,
            zzgfw secondaryFactoryCopy,
            zzinq primaryExtractor,
            File cacheDir,
            ExecutorService executor,
            zzgrh logger) {
        this.primaryFactory = primaryFactory;
        this.secondaryFactory = secondaryFactory;
        this.extractorProvider = extractorProvider;
        this.processPair = processPair;
        this.secondaryFactoryCopy = secondaryFactoryCopy;
        this.primaryExtractor = primaryExtractor;
        this.cacheDir = cacheDir;
        this.executor = executor;
        this.logger = logger;
    }

    @Override
    public final ResultFuture a(
            zzggt token,
            byte[] payload) {
        // The single payload goes through secondaryFactoryCopy, and the resulting future is logged
        // before the ResultChain in mode 0 is attached, so the logger sees the raw future rather
        // than the chained one.
        SignalFuture future = secondaryFactoryCopy.b(payload);
        logger.e(15305, future);
        return zzhcy.h(
                zzhcq.s(future),
                new ResultChain(this, token, 0),
                DirectExecutor.INSTANCE);
    }

    @Override
    public final ResultFuture b(
            zzggt token,
            byte[] payload,
            byte[] secondPayload) {
        // primaryExtractor is queried through zzb() on each call and its result is cast to zzgfw
        // before the first payload is passed to it.
        SignalFuture future = ((zzgfw) primaryExtractor.zzb()).b(payload);
        logger.e(15307, future);
        SignalFuture secondFuture = secondaryFactoryCopy.b(secondPayload);
        logger.e(15305, secondFuture);
        // Both futures are wrapped together in a CombinedFuture with the flag true, and the
        // ResultChain in mode 1 is attached to that combined future, not to either input alone.
        ResultFuture[] futures = {future, secondFuture};
        return zzhcy.h(
                zzhcq.s(new CombinedFuture(zzgxm.p(futures), true)),
                new ResultChain(this, token, 1),
                DirectExecutor.INSTANCE);
    }

    @Override
    public final ResultFuture zza() {
        // The task id 17 is given to BackgroundTask along with this processor, and the task runs
        // on the injected executor.
        BackgroundTask backgroundTask = new BackgroundTask(this, 17);
        return zzhcy.c(executor, backgroundTask);
    }

    @Override
    public final ResultFuture zzb() {
        // Returns the factory's future itself after logging it, with no chained step.
        SignalFuture future = primaryFactory.a();
        logger.e(15302, future);
        return future;
    }

    @Override
    public final ResultFuture zze() {
        // Uses the same primaryFactory source as zzb but attaches ExecutorFunction mode 11; the
        // transformed future is what gets logged and returned.
        TransformedFuture transformed = zzhcy.i(
                zzhcq.s(primaryFactory.a()),
                new ExecutorFunction(this, 11),
                DirectExecutor.INSTANCE);
        logger.e(15314, transformed);
        return transformed;
    }
}
