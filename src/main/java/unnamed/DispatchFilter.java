/*
 * Adapter for the library picker's list. Row count and entries come from the source, and the row
 * factory creates and binds the rows. For each entry the loader tells whether the user owns its
 * payload, and the options build the description from that. A row shows as marked when the payload
 * is owned or its key is in the marked set.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Kind 11: the library picker's list adapter. Rows are the list source's entries (RequestRecords),
 * made by the row factory (rows.owner) and described by the options (rows.value); entries whose
 * key is in the marked set, or that the user already has (the loader, rows.target), are marked.
 * hasQuery is the controller's flag: true while a filter text is set.
 */
public final class DispatchFilter extends RecyclerView.Adapter {
    public final int kind;
    public final ViewPagerItems rows;
    public final Set marked;
    public final AtomicBoolean hasQuery;
    public BaseDataSource source;

    public DispatchFilter(int kind, ViewPagerItems rows, Set marked, AtomicBoolean hasQuery) {
        this.kind = kind;
        this.rows = rows;
        this.marked = marked;
        this.hasQuery = hasQuery;
    }

    @Override
    public int getItemCount() {
        // Until a source is set the list shows no rows.
        return source != null ? source.size2() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ((ItemListFactory) rows.owner).createRow(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding needs a source: with rows counted, source is set, so getItem is safe here.
        RequestRecord record = (RequestRecord) source.getItem(position);
        boolean owned = ((ItemsLoader) rows.target).contains(record.payload);
        // The description depends only on ownership, but the marked flag also covers the marked
        // set: an entry not owned whose key is marked gets the not-owned text and still shows as
        // marked.
        String description = ((LibrarySource) rows.value).describe(record.payload, owned);
        ((ItemListFactory) rows.owner).bindRow(holder, record.payload, description, owned || marked.contains(record.key));
    }
}
