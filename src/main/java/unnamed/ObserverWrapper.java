package unnamed;

public final class ObserverWrapper extends BaseObservable {

    public final ObservableFactory factory;

    public ObserverWrapper(CursorUtil source, ObservableFactory factory) {
        super(source);
        this.factory = factory;
    }

    @Override
    public final void subscribeActual(DownstreamObserver observer) {
        // Each subscriber gets its own adapter, so the source is subscribed once per subscriber.
        ObserverAdapter adapter = new ObserverAdapter(observer, this.factory);
        observable.subscribe(adapter);
    }
}
