/*
 * A LiveData observer that switches on kind. Every kind takes the default branch and passes each
 * new value to the target's setData.
 */
package unnamed;

import androidx.lifecycle.Observer;

/**
 * Observers of list data. Kind 8: hands each value of a list source's LiveData to its
 * ListEntityAdapter.
 */
public final class ItemComparator implements Observer {
    public final Object target;
    public final int kind;

    public ItemComparator(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            // For every kind, target must be a ListEntityAdapter, or the cast throws
            // ClassCastException.
            default:
                ((ListEntityAdapter) target).setData(value);
                break;
        }
    }
}
