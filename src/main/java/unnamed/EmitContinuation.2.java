package unnamed;

public final class EmitContinuation extends z60 {
    public int label;
    public Object result;
    public final s50 flow;

    public EmitContinuation(s50 flowCollector, ContinuationContext continuationContext) {
        super(continuationContext);
        this.flow = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit; the lower bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
