/*
 * Holds the state of a suspended call that is resumed through coroutineOwner.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase {
    public Object result;
    public CoroutineState state;
    public int label;
    public CoroutineOwner sharedOwner;
    public final CoroutineOwner coroutineOwner;

    public SuspendingContinuation(CoroutineOwner owner, ContinuationBase completion) {
        super(completion);
        this.coroutineOwner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits, then hands this same object back to
        // coroutineOwner.execute.
        this.label |= Integer.MIN_VALUE;
        return this.coroutineOwner.execute(this);
    }
}
