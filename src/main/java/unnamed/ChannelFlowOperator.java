package unnamed;

public final class ChannelFlowOperator extends ChannelFlow {
    @Override
    public final Flow getFlow() {
        return this.flow;
    }

    public ChannelFlowOperator(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(flow, context, capacity, onBufferOverflow);
    }

    @Override
    public final ChannelFlowBase withContext(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return new ChannelFlowOperator(this.flow, context, capacity, onBufferOverflow);
    }

    @Override
    public final Object flowCollect(FlowCollector collector, Continuation continuation) {
        Object collect = this.flow.collect(collector, continuation);
        // Passes the suspension marker through so the caller suspends. Any other upstream result
        // becomes Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
