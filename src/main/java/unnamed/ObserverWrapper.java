/*
 * Observable that passes every item from the wrapped source through factory.apply before
 * delivering it; each subscription builds its own mapped chain.
 */
package unnamed;

public final class ObserverWrapper extends BaseObservable {

    public final ObservableFactory factory;

    public ObserverWrapper(io.reactivex.rxjava3.core.ObservableSource source, ObservableFactory factory) {
        super(source);
        this.factory = factory;
    }

    @Override
    public final void subscribeActual(io.reactivex.rxjava3.core.Observer observer) {
        io.reactivex.rxjava3.core.Observable.wrap(observable).map(this.factory::apply).subscribe(observer);
    }
}
