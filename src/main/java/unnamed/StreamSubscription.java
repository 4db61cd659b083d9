/*
 * Subscribes to a pair's source through a wrapping sink that applies the pair's transform and
 * stops forwarding once disposed.
 */
package unnamed;

/**
 * A running subscription to a SourcePair: the source's values go through the transform and then
 * to the dispatcher's subscriber (a ResultSink in first); dispose stops the source.
 */
public final class StreamSubscription implements SubscriptionHandle {
    public final SourcePair pair;
    public final Dispatcher dispatcher;
    public final SubscriptionHandle upstream;
    public boolean disposed;

    public StreamSubscription(final SourcePair pair, final Dispatcher dispatcher) {
        this.pair = pair;
        this.dispatcher = dispatcher;
        // The dispatcher records the pair as its owner before the source subscribes.
        dispatcher.owner = pair;
        final ResultSink sink = (ResultSink) dispatcher.first;
        Dispatcher transformed = new Dispatcher(new ResultSink() {
            @Override
            public void onNext(Object value) {
                // Values arriving after dispose are dropped.
                if (!disposed) {
                    // A null transform passes values through unchanged.
                    sink.onNext(pair.transform != null ? pair.transform.apply(value) : value);
                }
            }
        }, dispatcher.second);
        // The wrapper dispatcher keeps the original dispatcher's second value.
        this.upstream = pair.source.subscribe(transformed);
    }

    @Override
    public void dispose() {
        // The flag is set before the upstream is disposed, so values emitted during disposal are
        // dropped too.
        disposed = true;
        upstream.dispose();
    }
}
