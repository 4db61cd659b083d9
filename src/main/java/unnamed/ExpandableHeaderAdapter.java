/*
 * Section adapter that puts one header row in front of a child adapter's rows and hides those rows
 * while collapsed. Child positions are shifted by one, and the header uses its layout resource as
 * its view type and an id built from idPrefix. When the child has no items, the whole section,
 * header included, reports zero rows. getItemCount updates the empty flag on every call.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melvario.metronome.R;

public final class ExpandableHeaderAdapter implements SectionAdapter {

    public final ChildAdapter adapter;
    public final String idPrefix;
    public final HeaderFactory headerFactory;
    public AdapterObserver listener;
    public boolean expanded;
    public boolean empty;

    public ExpandableHeaderAdapter(String key, ChildAdapter adapter, boolean startExpanded, HeaderFactory headerFactory) {
        this.adapter = adapter;
        this.idPrefix = key;
        this.expanded = startExpanded;
        this.headerFactory = headerFactory;
        // Only the starting value; getItemCount recomputes it from the child's items.
        this.empty = adapter.items.size() == 0;
    }

    @Override
    public void setObserver(AdapterObserver listener) {
        this.listener = listener;
        if (listener == null) {
            adapter.observer = null;
        } else {
            // Child updates reach the listener through a BaseDataSource bound to this adapter; a null
            // listener also detaches the child.
            adapter.observer = new BaseDataSource(17, this, listener);
        }
    }

    // Position 0 is the header, the remaining positions belong to the child adapter
    @Override
    public void bindItem(ViewHolder binder, int i) {
        if (i == 0) {
            binder.bind(this);
        } else {
            adapter.bindItem(binder, i - 1);
        }
    }

    @Override
    public Object getItemId(int i) {
        if (i==0) {
            // The header id is idPrefix with "true" appended, e.g. "songs" gives "songstrue".
            return idPrefix + "true";
        }
        return adapter.getItemId(i - 1);
    }

    @Override
    public int getItemCount() {
        int count = adapter.items.size();
        if (count==0) {
            empty = true;
            return 0;
        }

        empty = false;
        // e.g. 3 child items give 4 rows when expanded and 1 (the header alone) when collapsed.
        return 1 + (expanded ? count : 0);
    }

    @Override
    public int getItemType(int position) {
        if (position == 0) {
            return R.layout.expandable_header;
        }
        return adapter.getItemType(position - 1);
    }

    @Override
    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The header layout id doubles as its view type, matching getItemType, so every other type
        // goes to the child.
        if (viewType == R.layout.expandable_header) {
            return new HeaderViewHolder(inflater, parent);
        }
        return adapter.createViewHolder(inflater, parent, viewType);
    }
}
