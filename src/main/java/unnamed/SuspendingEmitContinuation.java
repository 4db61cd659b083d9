/*
 * Holds suspended state for ScopedFlowCollector.emit. When resumed, it stores the result, sets
 * label's sign bit and re-enters emit, passing itself as the continuation.
 */
package unnamed;

public final class SuspendingEmitContinuation extends Callback {
    public ScopedFlowCollector L$0;
    public Object value;
    public Object result;
    public int label;
    public final ScopedFlowCollector this$0;

    public SuspendingEmitContinuation(ScopedFlowCollector collector, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null,this);
    }
}
