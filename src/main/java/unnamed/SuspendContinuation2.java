/*
 * Continuation for a suspending collect call on SuspendingCollector; it stores the resumed result
 * and calls collect again with itself.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationBase {
    public SuspendingCollector delegate;
    public final SuspendingCollector owner;
    public int label;

    public Object result;

    public SuspendContinuation2(SuspendingCollector owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this continuation as resumed before it re-enters
        // collect.
        label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
