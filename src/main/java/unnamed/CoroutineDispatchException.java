/*
 * Wraps a throwable raised by a coroutine dispatcher, putting the dispatcher and coroutine context
 * into the message and returning the wrapped throwable from getCause.
 */
package unnamed;

public final class CoroutineDispatchException extends Exception {

    public final Throwable cause;

    public CoroutineDispatchException(Throwable throwable, kotlinx.coroutines.CoroutineDispatcher context, kotlin.coroutines.CoroutineContext coroutineContext) {
        super("Coroutine dispatcher " + context + " threw an exception, context = " + coroutineContext, throwable);
        this.cause = throwable;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
