/*
 * Kotlin cancellation handler that cancels a ListenableFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 3: when the suspended call is cancelled, the future it waits for is cancelled too.
 */
public final class FutureCancelHandler implements Function1<Throwable, Unit> {
    public final ListenableFuture future;
    public final int kind;

    public FutureCancelHandler(ListenableFuture future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Throwable cause) {
        // Passing false means a running task is not interrupted. The cause and kind are not
        // checked, so every call cancels the future.
        future.cancel(false);
        return Unit.INSTANCE;
    }
}
