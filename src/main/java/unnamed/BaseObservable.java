/*
 * A wrapped source that is fixed at construction and never reassigned, so each operator instance
 * stays bound to one upstream for its whole life.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

/**
 * An Observable operator over one upstream source: subclasses subscribe their own observer to
 * observable in subscribeActual.
 */
public abstract class BaseObservable extends Observable {
    public final ObservableSource observable;

    public BaseObservable(ObservableSource observable) {
        this.observable = observable;
    }
}
