/*
 * Observer that copies a source's values into a mediator.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Forwards each value of a source into a MediatorLiveData (kind 0).
 */
public final class ValueForwarder implements Observer {
    public final int kind;
    public final MediatorLiveData target;

    public ValueForwarder(MediatorLiveData target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        // setValue must run on the main thread, so the source must deliver its values there.
        target.setValue(value);
    }
}
