/*
 * Continuation that resumes a suspended emit: on resume it stores the result, sets the sign bit of
 * state, and calls emit on its FlowEmitter again, passing itself.
 */
package unnamed;

public final class EmitContinuation extends ContinuationBase {
    public final FlowEmitter collector;
    public int state;
    public Object value;

    public EmitContinuation(FlowEmitter collector, ContinuationContext continuationContext) {
        super(continuationContext);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
