/*
 * Base list controller that registers itself as the data source's change listener and passes
 * filter text to the source. On each change it refreshes the adapter and either shows an
 * empty-state message or clears the message.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A filterable list screen part: the list source's entries shown in the list, the filter text
 * applied to the source, and an empty message (showEmptyState) while no entry is shown.
 */
public abstract class FilterListController extends StoppableComponent implements DataSetChangeListener {
    public LifecycleOwner owner;

    public FilterListController(View view, BaseDataSource source, Object adapter) {
        super(view, source, adapter);
        // Only a DispatchFilter adapter is linked to the source; other adapters are left
        // unchanged.
        if (adapter instanceof DispatchFilter) {
            ((DispatchFilter) adapter).source = source;
        }
        // The source tells this controller of every change (kind 0 keeps its listener in first).
        source.first = this;
    }

    public void attach(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * The text is stored before filtering, so any change notification that follows reads the new
     * filter.
     */
    public void setQuery(String query) {
        setFilterText(query);
        dataSource.filter(query);
    }

    // Which empty message to show: true while a filter text hides every entry.
    public abstract void showEmptyState(boolean filtered);

    public final void setEmptyMessage(int textRes) {
        showMessage(textRes);
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapterFactory instanceof RecyclerView.Adapter) {
            ((RecyclerView.Adapter) adapterFactory).notifyDataSetChanged();
        }
        // Nothing is said before the first list arrived.
        if (!dataSource.isComplete()) {
            return;
        }
        // An empty list with filter text "ab" gives showEmptyState(true). An empty list with null
        // or "" gives false.
        if (dataSource.size2() == 0) {
            showEmptyState(filterText != null && !filterText.isEmpty());
        } else {
            // At least one entry is shown, so showMessage is given 0 instead of a message
            // resource.
            showMessage(0);
        }
    }
}
