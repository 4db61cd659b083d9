/*
 * Continuation frame for a suspended MutexCounter.withLock call: invokeSuspend stores the resumed
 * value, sets the sign bit of stateFlags and re-enters withLock with a null first argument and
 * this frame.
 */
package unnamed;

public final class SuspendState extends ContinuationBase
{
    public final MutexCounter owner;
    public Object lastResult;
    public CoroutineState callerFrame;
    public Object result;
    public int stateFlags;
    
    public SuspendState(final MutexCounter owner, final ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.withLock(null, this);
    }
}
