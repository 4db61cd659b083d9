/*
 * Exposes a StateSource as a flow: collect hands the collector to the source and then always
 * returns COROUTINE_SUSPENDED.
 */
package unnamed;

public final class FlowCollectorAdapter implements ReadOnlyState, ValueFlow, BufferableFlow {
    public final StateSource source;

    @Override
    public final Object collect(ValueCollector valueCollector, Continuation2 continuation2) {
        this.source.collect(valueCollector, continuation2);
        return CoroutineIntrinsics.COROUTINE_SUSPENDED;
    }

    // A capacity of 0, 1 or -2 with DROP_OLDEST needs no extra buffer.
    @Override
    public final ValueFlow buffer(ExecutionContext executionContext, int i, BufferOverflow bufferOverflow) {
        // Example: capacity 64 or -1 with DROP_OLDEST, or any capacity with another overflow
        // policy, goes through createBufferedFlow, while capacity 1 with DROP_OLDEST returns this.
        return (!(i >= 0 && i < 2) && i != -2) || bufferOverflow != BufferOverflow.DROP_OLDEST ? AppHelpers.createBufferedFlow(this, executionContext, i, bufferOverflow) : this;
    }

    public FlowCollectorAdapter(StateSource stateSource) {
        this.source = stateSource;
    }
}
