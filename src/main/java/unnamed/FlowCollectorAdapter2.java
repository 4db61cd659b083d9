package unnamed;

/** Adapts a {@link Collector2} to a {@link Collector}. */
public final class FlowCollectorAdapter2 implements Collector {

    public final Collector2 delegate;

    /**
     * Creates a new adapter for the given scope.
     */
    public FlowCollectorAdapter2(CollectorScope delegate) {
        this.delegate = delegate;
    }

    /**
     * Passes the suspension marker through so the caller suspends. Any other result becomes
     * UnitResult.INSTANCE.
     */
    @Override
    public final Object emit(Object value, Continuation2 continuation2) {
        Object obj = delegate.collect(continuation2, value);
        return obj == CoroutineIntrinsics.COROUTINE_SUSPENDED ? obj : UnitResult.INSTANCE;
    }

}
