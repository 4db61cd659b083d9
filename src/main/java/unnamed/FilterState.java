/*
 * Mutable fields of one filtered list: the first list, the current items, the query and an active
 * flag, plus a QueryFilter fixed at construction.
 */
package unnamed;

import java.util.List;

/**
 * State behind a filtered list: the first list seen (original), the current items and the
 * query; filter re-applies the query to the items.
 */
public final class FilterState {
    public boolean active;
    public List items;
    public List original;
    public String query;
    public final QueryFilter filter;

    public FilterState(QueryFilter filter) {
        this.filter = filter;
    }
}
