/*
 * Links a coroutine to a future built through CallbackToFutureAdapter. When the adapter calls
 * attachCompleter, the block is started with async, and two hooks are wired up between them.
 * Cancelling the future cancels the coroutine, and the coroutine's completion settles the
 * completer. The three fields only hold the launch arguments until that call.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;

/**
 * Runs a suspend block in a coroutine of the given context and hands its outcome to a future:
 * the value, the failure, or cancellation. Cancelling the future cancels the coroutine.
 */
public final class FutureLauncher implements CallbackToFutureAdapter.Resolver {
    public final CoroutineContext context;
    public final CoroutineStart start;
    public final Function2 block;

    public FutureLauncher(CoroutineContext context, CoroutineStart start, Function2 block) {
        this.context = context;
        this.start = start;
        this.block = block;
    }

    @Override
    public Object attachCompleter(final CallbackToFutureAdapter.Completer completer) {
        // The scope is built from context, and EmptyCoroutineContext adds nothing to it, so the
        // coroutine runs only in the given context. Because start is passed through, a lazy start
        // mode leaves the block unstarted until something starts or awaits the Deferred.
        final Deferred deferred = BuildersKt.async(CoroutineScopeKt.CoroutineScope(context), EmptyCoroutineContext.INSTANCE, start, block);
        // This listener runs only when the future side is cancelled. Runnable::run executes it
        // directly on the thread that cancels, with no executor hop.
        completer.addCancellationListener(new Runnable() {
            @Override
            public void run() {
                deferred.cancel((CancellationException) null);
            }
        }, Runnable::run);
        // The handler sorts the three possible outcomes. A normal result is copied into the
        // future. A CancellationException, which also comes back after the listener above has
        // cancelled the coroutine, marks the future cancelled. Any other throwable becomes the
        // future's exception.
        deferred.invokeOnCompletion(new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable cause) {
                if (cause == null) {
                    // getCompleted is valid here because a null cause means the Deferred finished
                    // with a value.
                    completer.set(deferred.getCompleted());
                } else if (cause instanceof CancellationException) {
                    completer.setCancelled();
                } else {
                    completer.setException(cause);
                }
                return Unit.INSTANCE;
            }
        });
        // The Deferred itself is returned as the adapter's tag object.
        return deferred;
    }
}
