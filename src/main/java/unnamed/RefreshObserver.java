/*
 * LiveData observer that re-runs a data source's filter on every change.
 */
package unnamed;

import androidx.lifecycle.Observer;

/**
 * Re-runs a list source's filter when its change signal fires (MultiTypeHolder's list roles;
 * the kind names the list, 0, 2, 3 or 4; all refresh the same way).
 */
public final class RefreshObserver implements Observer {
    public final BaseDataSource source;
    public final int kind;

    public RefreshObserver(BaseDataSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // The emitted value and the kind are both ignored; each change triggers the same refresh.
        source.refreshFilter();
    }
}
