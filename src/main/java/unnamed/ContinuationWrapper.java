/*
 * Continuation frame for a suspending call in owner, holding its label, result and saved values;
 * resuming re-enters owner.execute with this frame.
 */
package unnamed;

public final class ContinuationWrapper extends ContinuationBase {
    public Throwable error;
    public int label;
    public Object result;
    public Object value;
    public final ContinuationOwner owner;
    public int resultState;

    public ContinuationWrapper(ContinuationOwner continuationOwner, ContinuationBase continuation) {
        super(continuation);
        this.owner = continuationOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of resultState before re-entering execute, which the owner can read as
        // a resume flag.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
