/*
 * Scoped coroutine that treats a child's CancelledException as handled by returning true, and
 * passes any other child failure to cancelWith.
 */
package unnamed;

public final class RetryableErrorPredicate extends ScopedCoroutine {
    public RetryableErrorPredicate(Continuation2 context, ContinuationHandle continuation) {
        super(context, continuation);
    }

    @Override
    public final boolean onChildCancelled(Throwable th2) {
        if (th2 instanceof CancelledException) {
            return true;
        }
        return cancelWith(th2);
    }
}
