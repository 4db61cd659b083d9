/*
 * Bridges a source list into a MediatorLiveData. Each change is turned into entries by the
 * EntitySource mapper and set on the target, replacing its previous value. kind is stored but not
 * read here.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Kind 3 (MultiTypeHolder.observeCombined): each new value of the source list is published to
 * the combined live data as its entries (read through the mapper).
 */
public final class SourceObserver implements Observer {
    public final int kind;
    public final MediatorLiveData target;
    public final EntitySource mapper;

    public SourceObserver(int kind, MediatorLiveData target, EntitySource mapper) {
        this.kind = kind;
        this.target = target;
        this.mapper = mapper;
    }

    @Override
    public void onChanged(Object value) {
        // setValue must be called on the main thread; LiveData delivers onChanged there.
        target.setValue(mapper.toEntries(value));
    }
}
