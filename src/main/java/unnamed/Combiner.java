/*
 * One MediatorLiveData watches all three sources with a single shared observer. Any change
 * re-reads all three current values and publishes a new list only when none of them is null. The
 * mediator observes its sources only while result has active observers, so nothing is published
 * before someone observes it. Publishing uses setValue, on the main thread where LiveData delivers
 * changes.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.Arrays;

/**
 * Joins three live values (MultiTypeHolder.getCombinedData: the account's presets, its songs,
 * and the pending library load): `result` publishes a List of the three latest values, in that order, each time
 * one of them changes, once all three have a value. DEFAULT is the value a missing part counts as
 * (none: a part without a value holds the result back).
 */
public final class Combiner {
    public static final Object DEFAULT = null;
    public final LiveData first;
    public final LiveData second;
    public final LiveData third;
    public final MediatorLiveData result = new MediatorLiveData();

    public Combiner(LiveData first, LiveData second, LiveData third) {
        this.first = first;
        this.second = second;
        this.third = third;
        // The observer ignores the value it is handed and re-reads every source, so each published
        // list is a fresh snapshot of all three.
        Observer update = new Observer() {
            @Override
            public void onChanged(Object value) {
                publish();
            }
        };
        result.addSource(first, update);
        result.addSource(second, update);
        result.addSource(third, update);
    }

    void publish() {
        Object a = first.getValue();
        Object b = second.getValue();
        Object c = third.getValue();
        // Example: presets and songs are set but the load is still null, so nothing is published
        // and result keeps its previous list.
        if (a != null && b != null && c != null) {
            result.setValue(Arrays.asList(a, b, c));
        }
    }
}
