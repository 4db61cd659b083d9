/*
 * Forwards an adapter's data changes to MultiTypeHolder.updateEmptyView, so the empty view follows
 * the list.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Kind 1: keeps the empty view of a MultiTypeHolder list (type with RecyclerView and empty view)
 * in step with the adapter's item count.
 */
public final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    public final MultiTypeHolder owner;
    public final int kind;

    public EmptyViewObserver(MultiTypeHolder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Refreshes, insertions and removals can change the count, so each calls the same update. kind
     * is not read. Moves and range changes keep the count and fall to the base class's no-op.
     */
    @Override
    public final void onChanged() {
        owner.updateEmptyView();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        owner.updateEmptyView();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        owner.updateEmptyView();
    }
}
