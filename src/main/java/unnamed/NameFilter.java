/*
 * Gives each list item a name by its type and filters on that name with a case-insensitive
 * substring test. toEntries passes a List straight through and gives null for anything else.
 */
package unnamed;

/**
 * Entries and match rule of the library's list sources: the entries are the live list itself
 * (presets, songs or collection refs), and an entry matches a filter text when its name contains
 * the text, ignoring case.
 */
public final class NameFilter implements EntitySource, FilterCriteria {
    public NameFilter() {
    }

    public static String nameOf(Object item) {
        if (item instanceof Preset) {
            return ((Preset) item).name;
        }
        if (item instanceof SongData) {
            return ((SongData) item).name;
        }
        if (item instanceof SetlistEntity) {
            return ((SetlistEntity) item).name;
        }
        if (item instanceof ItemRef) {
            return ((ItemRef) item).name;
        }
        if (item instanceof LoadRequest) {
            return ((LoadRequest) item).name;
        }
        // Other types fall back to toString. Null gives null, which matches only an empty filter.
        return item != null ? item.toString() : null;
    }

    @Override
    public java.util.List toEntries(Object value) {
        return value instanceof java.util.List ? (java.util.List) value : null;
    }

    @Override
    public boolean matches(Object item, String constraint) {
        // A null or empty filter matches everything, including items without a name.
        if (constraint == null || constraint.isEmpty()) {
            return true;
        }
        String name = nameOf(item);
        if (name == null) {
            return false;
        }
        // Tries every start where the filter still fits. Name "Rock" with filter "ck" gives starts
        // 0 to 2, and start 2 matches. A filter longer than the name makes lastStart negative, so
        // nothing matches.
        int lastStart = name.length() - constraint.length();
        for (int start = 0; start <= lastStart; start++) {
            if (name.regionMatches(true, start, constraint, 0, constraint.length())) {
                return true;
            }
        }
        return false;
    }
}
