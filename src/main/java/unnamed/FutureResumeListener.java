/*
 * Bridges a Guava ListenableFuture back into a suspended coroutine. It is registered to run once
 * the future is done, and it resumes the stored continuation exactly once with an outcome. The
 * kind field is stored but never read by run.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.ExecutionException;

import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Kind 1: runs when the awaited future completes and resumes the suspended call with its value,
 * its failure's cause, or a cancellation.
 */
public final class FutureResumeListener implements Runnable {
    public final ListenableFuture future;
    public final CancellableContinuationImpl call;
    public final int kind;

    public FutureResumeListener(ListenableFuture future, CancellableContinuationImpl call, int kind) {
        this.future = future;
        this.call = call;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Cancellation is checked first because getUninterruptibly would otherwise throw
        // CancellationException, and that exception is not caught below.
        if (future.isCancelled()) {
            call.cancel(null);
            return;
        }
        try {
            // The future is already done when this listener runs, so this call does not wait. A
            // success value is passed to resumeWith as it is, which Kotlin reads as a successful
            // Result.
            call.resumeWith(Uninterruptibles.getUninterruptibly(future));
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // The ExecutionException wrapper is removed so the coroutine sees the real failure. If
            // the cause is null, the wrapper itself is used instead.
            call.resumeWith(kotlin.ResultKt.createFailure(cause != null ? cause : e));
        }
    }
}
