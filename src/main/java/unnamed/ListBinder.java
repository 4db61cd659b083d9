/*
 * bind puts the adapter on the list, registers this as its data observer and applies visibility
 * once. After that, every full change, insertion or removal reruns update, which reads the item
 * count fresh each time.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds an adapter to a list and keeps the list's empty view in step: the empty view shows
 * (and the list hides) while the adapter has no rows.
 */
public final class ListBinder extends RecyclerView.AdapterDataObserver {
    public final View emptyView;
    public final RecyclerView list;
    public RecyclerView.Adapter adapter;

    public ListBinder(View emptyView, RecyclerView list) {
        this.emptyView = emptyView;
        this.list = list;
    }

    public void bind(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        list.setAdapter(adapter);
        adapter.registerAdapterDataObserver(this);
        // Registering an observer reports no current state, so without this call both views would
        // keep their old visibility until the adapter's first change.
        update();
    }

    public void update() {
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onChanged() {
        update();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        update();
    }
}
