/*
 * Rebuilds the adapter's visible items from its full entries, keeping each entry that the criteria
 * match for the text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters a ListEntityAdapter's entries by a text with its criteria (all entries without text or
 * criteria), publishes the result as the adapter's items and runs the adapter's callback.
 */
public final class EntityFilter {
    public final ListEntityAdapter adapter;
    public FilterCriteria criteria;
    public boolean dirty;

    public EntityFilter(ListEntityAdapter adapter) {
        this.adapter = adapter;
    }

    public void filter(String constraint) {
        List entries = adapter.entries;
        ArrayList result = new ArrayList(entries.size());
        for (Object entry : entries) {
            // With no criteria, or with a null or empty text, every entry passes; for example,
            // filter("") republishes all entries.
            if (criteria == null || constraint == null || constraint.isEmpty() || criteria.matches(entry, constraint)) {
                result.add(entry);
            }
        }
        // A new list replaces items, and adapter.entries is only read.
        adapter.items = result;
        dirty = false;
        if (adapter.callback != null) {
            adapter.callback.run();
        }
    }
}
