/*
 * Passes the change and invalidation callbacks of a data set on to one of two targets, chosen by
 * kind. With kind 0 the target is an ObservableListAdapter: its dataValid flag is set and its
 * matching change or invalidation notice is fired. Any other kind calls h() on a TabLayout for
 * both callbacks.
 */
package unnamed;

import android.database.DataSetObserver;

import com.google.android.material.tabs.TabLayout;

public final class AdapterDataObserver extends DataSetObserver {
    public final int kind;
    public final Object target;

    public AdapterDataObserver(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ObservableListAdapter adapter = (ObservableListAdapter) target;
                // dataValid is set before the notice, so anything reacting to notifyDataSetChanged
                // already sees the adapter as valid.
                adapter.dataValid = true;
                adapter.notifyDataSetChanged();
                return;
            default:
                ((TabLayout) target).h();
                return;
        }
    }

    @Override
    public final void onInvalidated() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ObservableListAdapter adapter = (ObservableListAdapter) target;
                // The flag is cleared before notifyDataSetInvalidated for the same reason.
                adapter.dataValid = false;
                adapter.notifyDataSetInvalidated();
                return;
            default:
                ((TabLayout) target).h();
                return;
        }
    }
}
