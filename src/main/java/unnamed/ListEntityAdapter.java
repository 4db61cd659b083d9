/*
 * setData is the single entry point. It converts a value to entries, sorts a copy when an order is
 * set, marks the data as received and runs the current filter again, which fills items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The data behind a list source (BaseDataSource kind 0): the entries of the latest value of its
 * LiveData (through source), the entries shown after filtering (items), the filter text, and the
 * callback run after every change. attached and complete turn true with the first value.
 */
public final class ListEntityAdapter {
    public final EntitySource source;
    public final Runnable callback;
    public final EntityFilter filter;
    public List entries = new ArrayList();
    public List items;
    public String constraint;
    public boolean attached;
    public boolean complete;
    // The order of the entries (a list screen's sort order); null keeps the source's order.
    public java.util.Comparator order;

    public ListEntityAdapter(EntitySource source, Runnable callback) {
        this.source = source;
        this.callback = callback;
        this.filter = new EntityFilter(this);
    }

    // A new value of the observed LiveData: its entries are filtered again at once.
    public synchronized void setData(Object value) {
        List list = source.toEntries(value);
        // A null conversion becomes an empty list, so entries is never null.
        entries = list != null ? list : new ArrayList();
        if (order != null) {
            // Sorting a copy leaves the list returned by toEntries in its original order.
            entries = new ArrayList(entries);
            java.util.Collections.sort(entries, order);
        }
        complete = true;
        attached = true;
        filter.dirty = true;
        filter.filter(constraint);
    }
}
