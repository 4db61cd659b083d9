package unnamed;

import android.content.Context;

import java.util.List;

/**
 * How the library list reads its entries: the list is the store's value; an entry (a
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
        return (List) value;
    }

    @Override
    public boolean matches(Object entry, String constraint) {
        String text = constraint.toLowerCase(java.util.Locale.ROOT);
        RequestRecord record = (RequestRecord) entry;
        if (record.key != null && record.key.toLowerCase(java.util.Locale.ROOT).contains(text)) {
            return true;
        }
        return record.payload != null && record.payload.name != null
                && record.payload.name.toLowerCase(java.util.Locale.ROOT).contains(text);
    }
}
