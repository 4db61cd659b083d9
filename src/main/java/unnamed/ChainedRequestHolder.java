/*
 * Assembles two asynchronous pipelines from zzhcy helpers, every stage on kr5.INSTANCE.
 * loadWithRetry starts from fetcher.zza() and loadResult starts from dataSource.zzb(). Both chain
 * stages that receive this holder, so those stages can read its public final fields: the executor,
 * the monitor, the converter and the timing values.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgfo;
import com.google.android.gms.internal.ads.zzgni;
import com.google.android.gms.internal.ads.zzgnz;
import com.google.android.gms.internal.ads.zzgpx;
import com.google.android.gms.internal.ads.zzgrh;
import com.google.android.gms.internal.ads.zzhcq;
import com.google.android.gms.internal.ads.zzhcy;

import j$.util.Objects;

public final class ChainedRequestHolder {
    public final zzgni fetcher;
    public final zzgnz dataSource;
    public final zzgpx executor;
    public final zzgrh monitor;
    public final zzgfo converter;
    public final boolean enabled;
    public final long timeoutMillis;
    public final long delayMillis;

    public ChainedRequestHolder(zzgpx executor, zzgni fetcher, zzgnz dataSource, zzgrh monitor, zzgfo converter, boolean z, long j, long j2) {
        this.executor = executor;
        this.fetcher = fetcher;
        this.dataSource = dataSource;
        this.monitor = monitor;
        this.converter = converter;
        this.enabled = z;
        this.timeoutMillis = j;
        this.delayMillis = j2;
    }

    public final zzhcq loadWithRetry(int i) {
        zzhcq task = zzhcq.s(fetcher.zza());

        ExecutorFunction executorImpl = new ExecutorFunction(this, 10);
        kr5 handler2 = kr5.INSTANCE;

        // Stage order: ExecutorFunction kind 10, then LoadCallbackFactory kind 1, then
        // ResultMappers.TO_RESULT. After that, ConnectionException, TransientFailure and
        // FallbackFailure are each paired with a mapper. Only the FallbackFailure mapper receives
        // the caller's i.
        ListenableResult task2 = zzhcy.e(zzhcy.e(zzhcy.e(zzhcy.i(zzhcy.h(zzhcy.i(task, executorImpl, handler2), new LoadCallbackFactory(this, 1), handler2), ResultMappers.TO_RESULT, handler2), ConnectionException.class, ResultMappers.ON_CONNECTION_EXCEPTION, handler2), TransientFailure.class, ResultMappers.ON_TRANSIENT_FAILURE, handler2), FallbackFailure.class, new FallbackMapper(this, i), handler2);
        // The finished chain is handed to monitor.e with 1002 before the caller gets it back.
        monitor.e(1002, task2);
        return task2;
    }

    public final zzhcq loadResult() {
        zzhcq source = zzhcq.s(dataSource.zzb());

        Class<Throwable> errorType = Throwable.class;
        ResultMappers fallback = ResultMappers.CATCH_ANY;
        kr5 directExecutor = kr5.INSTANCE;

        // Any Throwable from the source is paired with ResultMappers.CATCH_ANY before the later
        // stages run.
        ListenableResult guarded = zzhcy.e(source, errorType, fallback, directExecutor);
        zzgpx executor = this.executor;
        // A null executor fails here with a NullPointerException, before any stage is built around
        // it.
        Objects.requireNonNull(executor);

        zzhcq result = zzhcy.h(zzhcy.i(guarded, new ExecutorFunction(executor, 9), directExecutor), new LoadCallbackFactory(this, 0), directExecutor);
        return result;
    }
}
