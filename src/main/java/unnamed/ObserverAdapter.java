/*
 * Forwards subscribe, success and error unchanged to the wrapped observer, one call per signal,
 * and adds no logic of its own.
 */
package unnamed;

/**
 * Passes a source's signals to a BlockingResultObserver.
 */
public class ObserverAdapter {
    public final BlockingResultObserver observer;

    public ObserverAdapter(BlockingResultObserver observer) {
        this.observer = observer;
    }

    public void onSubscribe(Cancellable upstream) {
        observer.onSubscribe(upstream);
    }

    public void onSuccess(Object value) {
        observer.onSuccess(value);
    }

    public void onError(Throwable error) {
        observer.onError(error);
    }
}
