/*
 * A stage that runs a stored coroutine block. copy rebuilds it with the same block and inherited
 * emitter but a new upstream, prefetch count and options.
 */
package unnamed;

public final class SuspendingTask extends SuspendingBase {
    public final CoroutineBlock scope;

    public SuspendingTask(CoroutineBlock coroutineScope, Emitter emitter, Source upstream, int prefetchCount, Options schedulers) {
        super(emitter, upstream, prefetchCount, schedulers);
        this.scope = coroutineScope;
    }

    @Override
    public final SuspendingTaskBase copy(Source upstream, int prefetchCount, Options schedulers) {
        return new SuspendingTask(scope, emitter, upstream, prefetchCount, schedulers);
    }

    @Override
    public final Object collect(Collector downstream, Continuation cont) {
        Object result = Coroutines.coroutineScope(new CollectBlock(SuspendingTask.this, downstream, null), cont);
        // A suspension marker is passed up unchanged; any finished result is replaced by the unit
        // value.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        return UnitValue.INSTANCE;
    }
}
