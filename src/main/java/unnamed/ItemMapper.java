/*
 * Supplies both the entries and the filter that a filtered list source needs, by delegating to one
 * shared NameFilter. A SearchResults value is the one special case: its own item list is returned
 * instead. The kind field is stored but neither method reads it, so every instance behaves the
 * same way.
 */
package unnamed;

/**
 * Entries and filter of MultiTypeHolder's list sources: kinds 4 and 5 give the entries of a list
 * value (the live list itself), kind 3 is the filter (name contains the text, ignoring case).
 * All kinds answer both questions the same way.
 */
public final class ItemMapper implements EntitySource, FilterCriteria {
    /**
     * Static, so a single NameFilter serves every ItemMapper for both toEntries and matches.
     */
    private static final NameFilter NAMES = new NameFilter();
    // The MultiTypeHolder (kinds 3-5), or the list source of another build's caller.
    public final Object owner;
    public final int kind;

    public ItemMapper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public java.util.List toEntries(Object value) {
        // The collections listing (SearchResults): its refs are the rows.
        if (value instanceof SearchResults) {
            // Returns the SearchResults' own items field rather than a copy, so later changes to
            // that list show up in the entries.
            return ((SearchResults) value).items;
        }
        return NAMES.toEntries(value);
    }

    @Override
    public boolean matches(Object entry, String constraint) {
        return NAMES.matches(entry, constraint);
    }
}
