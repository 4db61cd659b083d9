/*
 * Turns a list value into rows and tests rows against filter text, delegating both to one shared
 * NameFilter. A SearchResults value instead contributes its own items list.
 */
package unnamed;

/**
 * Entries of MultiTypeHolder's library (kind 0) and songs (kind 1) lists: the live list itself;
 * an entry matches a filter text when its name contains it, ignoring case.
 */
public final class ItemFilter implements EntitySource, FilterCriteria {
    /**
     * One static NameFilter serves every instance.
     */
    private static final NameFilter NAMES = new NameFilter();
    public final int kind;
    // The screen of another build's caller (ExportActivity kind 18); null for MultiTypeHolder's.
    public final Object owner;

    public ItemFilter(int kind) {
        this.kind = kind;
        this.owner = null;
    }

    public ItemFilter(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public java.util.List toEntries(Object value) {
        // A collections listing (SearchResults): its refs are the rows.
        if (value instanceof SearchResults) {
            // The SearchResults' own list is returned rather than a copy, so later changes to it
            // show up in the rows.
            return ((SearchResults) value).items;
        }
        return NAMES.toEntries(value);
    }

    @Override
    public boolean matches(Object entry, String constraint) {
        return NAMES.matches(entry, constraint);
    }
}
