package unnamed;

import android.content.Context;

import androidx.room.util.DBUtil;

import java.util.List;

/**
 * Looks up stored setlists of the current account by key, with their entries.
 */
public final class SetlistLookup {
    public final Context context;

    private SetlistLookup(Context context) {
        this.context = context;
    }

    public static SetlistLookup getInstance(Context context) {
        return new SetlistLookup(context);
    }

    // The stored setlist with the given key and its entries, or null if there is none.
    public SetlistEntity findSetlist(String key) {
        if (key == null) {
            return null;
        }
        SetlistRepository setlistStore = Repositories.setlists(context);
        SetlistDao dao = new SetlistDao(setlistStore.database);
        DbConverters converters = setlistStore.converters();
        SetlistRow row = (SetlistRow) DBUtil.performBlocking(dao.db, true, false, new KeyQuery(key, converters, 7));
        if (row == null) {
            return null;
        }
        SetlistEntity setlist = new SetlistEntity(row.name);
        setlist.dbId = row.id;
        setlist.id = row.key.toString();
        // Entries come back in stored order, so the entity keeps playing order; rows of an unknown
        // type are dropped below.
        for (SetlistItemRow itemRow : (List<SetlistItemRow>) DBUtil.performBlocking(dao.db, true, false, new SetlistItemsQuery(converters, row.id))) {
            SetlistItem item = SetlistItems.fromRow(itemRow.type, itemRow.key);
            // Rows that map to no entry are dropped.
            if (item != null) {
                setlist.entries.add(item);
            }
        }
        return setlist;
    }
}
