/*
 * Runs a background signal task and then a fixed chain of steps on its result. A BackgroundTask
 * built from signalSource runs on the executor, and its result passes through SignalsStep(this,
 * 1), ChainedFunction(this, 13) and SignalsStep(this, 0). A SignalsException is handed to
 * SignalsFallbacks.FALLBACK. The constructor only stores the collaborators, and the steps receive
 * this instance. buildRequest is a separate static helper that builds a zzggr holding one int.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzfyi;
import com.google.android.gms.internal.ads.zzggr;
import com.google.android.gms.internal.ads.zzgme;
import com.google.android.gms.internal.ads.zzgni;
import com.google.android.gms.internal.ads.zzgnz;
import com.google.android.gms.internal.ads.zzgrh;
import com.google.android.gms.internal.ads.zzhcq;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.android.gms.internal.ads.zzifg;
import com.google.android.gms.internal.ads.zzinq;

import j$.util.Objects;

import java.util.concurrent.ExecutorService;

public final class AdSignalsTask implements zzgni {
   public final Context context;
   public final zzinq signalSource;
   public final zzgnz config;
   public final zzgrh taskRunner;
   public final ExecutorService executor;
   public final zzgme store;
   public final zzfyi signalProvider;

   public AdSignalsTask(Context context, zzinq signalSource, zzgnz config, zzgrh taskRunner, ExecutorService executor, zzgme store, zzfyi signalProvider) {
      this.context = context;
      this.signalSource = signalSource;
      this.config = config;
      this.taskRunner = taskRunner;
      this.executor = executor;
      this.store = store;
      this.signalProvider = signalProvider;
   }

   public static zzggr buildRequest(final int value) {
      zzifg builder = zzggr.G();
      builder.p();
      zzggr request = (zzggr)builder.b;
      request.L(value);
      return (zzggr)builder.r();
   }

   public final zzhcq zza() {
      zzinq source = this.signalSource;
      // A null signalSource fails here with NullPointerException, before anything is scheduled on
      // the executor.
      Objects.requireNonNull(source);
      BackgroundTask task = new BackgroundTask(source, 16);
      ExecutorService executor = this.executor;
      zzhcq future = zzhcq.s(zzhcy.c(executor, task));
      SignalsStep firstStep = new SignalsStep(this, 1);
      DirectExecutor direct = DirectExecutor.INSTANCE;
      // The first two steps use the direct executor and the last goes back to executor. The
      // SignalsException handler wraps the whole chain, so it covers every stage, including the
      // background task itself.
      CatchingFuture result = zzhcy.e(
         zzhcy.i(zzhcy.h(zzhcy.i(future, firstStep, direct), new ChainedFunction(this, 13), direct), new SignalsStep(this, 0), executor),
         SignalsException.class, SignalsFallbacks.FALLBACK, direct
      );
      // The same future is registered with taskRunner under 15202 and also returned, so both
      // observe one result.
      this.taskRunner.e(15202, result);
      return result;
   }
}
