/*
 * toEntries copies the store's list and sorts the copy through PresetListHelper, so the store
 * keeps its own order; a null value gives null. matches lower-cases the filter and both searched
 * texts with Locale.ROOT, so case is ignored the same way in every locale.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * How the library list reads its entries: the store's value in the chosen sort order; an entry (a
 * RequestRecord) matches a filter text when its preset's name or its group contains it,
 * ignoring case.
 */
public final class LocalStore implements EntitySource, FilterCriteria {
    public final Context context;

    public LocalStore(Context context) {
        this.context = context;
    }

    @Override
    public List toEntries(Object value) {
        if (value == null) {
            return null;
        }
        // In the order the user chose (PresetListHelper reads prefPresetSortOrder); the store's list stays as it is.
        java.util.ArrayList entries = new java.util.ArrayList((List) value);
        new PresetListHelper(context).sortPresets(entries);
        return entries;
    }

    @Override
    public boolean matches(Object entry, String constraint) {
        String text = constraint.toLowerCase(java.util.Locale.ROOT);
        RequestRecord record = (RequestRecord) entry;
        // record.key is tried first, then the preset's name; a null value simply fails its test.
        // An empty filter matches any record with a non-null key or name.
        if (record.key != null && record.key.toLowerCase(java.util.Locale.ROOT).contains(text)) {
            return true;
        }
        return record.payload != null && record.payload.name != null
                && record.payload.name.toLowerCase(java.util.Locale.ROOT).contains(text);
    }
}
