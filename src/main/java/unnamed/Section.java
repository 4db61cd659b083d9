/*
 * Holds one block of rows with its view type. Changing the block through setItems makes the
 * attached adapter redraw.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * One block of rows of the library list (navigation, divider, collections, tip...). Setting new
 * items redraws the list.
 */
public final class Section {
    public final int viewType;
    /**
     * Starts as the shared empty list, which cannot be changed. New rows must therefore come in
     * through setItems and not by adding to this list.
     */
    public List items = Collections.EMPTY_LIST;
    public NavigationStateFactory adapter;

    public Section(int viewType) {
        this.viewType = viewType;
    }

    public final void setItems(List items) {
        this.items = items;
        // Before an adapter is attached, the items are stored without a redraw.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final int getItemCount() {
        return items.size();
    }
}
