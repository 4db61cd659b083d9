package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Passes each upstream value through the factory and the result downstream (ObserverWrapper's
 * map). A failing or null mapping disposes the upstream and ends the stream with the error;
 * nothing is passed on after that.
 */
public final class MapObserver implements Observer, Disposable {
    public final Observer downstream;
    public final ObservableFactory factory;
    public Disposable upstream;
    public boolean done;

    public MapObserver(Observer downstream, ObservableFactory factory) {
        this.downstream = downstream;
        this.factory = factory;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.upstream = d;
        downstream.onSubscribe(this);
    }

    @Override
    public void onNext(Object value) {
        if (done) {
            return;
        }
        Object mapped;
        try {
            mapped = factory.apply(value);
            if (mapped == null) {
                throw new NullPointerException("The mapper function returned a null value.");
            }
        } catch (Throwable e) {
            upstream.dispose();
            onError(e);
            return;
        }
        downstream.onNext(mapped);
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(e);
            return;
        }
        done = true;
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
