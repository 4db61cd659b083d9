/*
 * Box around one RecyclerView adapter. The no-argument constructor leaves it null until assigned,
 * so readers must check for null.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the adapter of a bottom sheet's list, so its rows can be redrawn when the selection
 * changes.
 */
public final class AdapterHolder {
    public RecyclerView.Adapter adapter;

    public AdapterHolder() {
    }

    public AdapterHolder(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }
}
