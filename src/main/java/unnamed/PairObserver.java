/*
 * An observer on a change signal. The signal's own value is ignored: the source's current value is
 * mapped through the entity source and set on the mediator.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Kind 2 (MultiTypeHolder.observeCombined): when the change signal fires, the source list's
 * current value is published again to the combined live data (read through the mapper); nothing
 * is published before the source has a value.
 */
public final class PairObserver implements Observer {
    public final int kind;
    public final LiveData source;
    public final MediatorLiveData target;
    public final EntitySource mapper;

    public PairObserver(int kind, LiveData source, MediatorLiveData target, EntitySource mapper) {
        this.kind = kind;
        this.source = source;
        this.target = target;
        this.mapper = mapper;
    }

    @Override
    public void onChanged(Object signal) {
        // The value is read from the source rather than taken from the signal, so the source's
        // latest value is republished whatever fired the change.
        Object value = source.getValue();
        if (value != null) {
            // setValue must run on the main thread, as LiveData requires, so the signal has to be
            // observed there.
            target.setValue(mapper.toEntries(value));
        }
    }
}
