/*
 * Wraps an upstream flow as a channel-backed operator whose own collection just forwards to that
 * upstream. create rebuilds the operator with a new context, capacity and overflow policy around
 * the same upstream, and dropChannelOperators returns the bare upstream so the channel layer can
 * be removed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.ChannelFlow;

public final class ChannelFlowOperator extends kotlinx.coroutines.flow.internal.ChannelFlowOperator {
    @Override
    public final Flow dropChannelOperators() {
        return this.flow;
    }

    public ChannelFlowOperator(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(flow, context, capacity, onBufferOverflow);
    }

    @Override
    public final ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return new ChannelFlowOperator(this.flow, context, capacity, onBufferOverflow);
    }

    @Override
    public final Object flowCollect(FlowCollector collector, Continuation continuation) {
        Object collect = this.flow.collect(collector, continuation);
        // A suspended upstream collect must return the suspension marker unchanged so the caller
        // suspends too; any completed result is replaced with Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
