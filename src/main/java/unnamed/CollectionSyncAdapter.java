/*
 * Converts the "collections" sync entity to and from two tables: the collections row, which holds
 * the name, and its collection_items rows. listEntries builds a name plus items map for each
 * requested uuid. insertEntry overwrites the local copy with the incoming map. deleteEntry removes
 * the collection and its items. Every lookup matches both uuid and accountId; a null account
 * matches rows whose accountId is NULL.
 */
package unnamed;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.melvario.metronome.persistence.MetronomeDb;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sync handler of "collections": a collection's data is its name and its items (type + uuid of a
 * preset, song or library entry), from the collections and collection_items tables.
 */
public final class CollectionSyncAdapter implements EntitySyncer {

    @Override
    public final Object parseEntry(JsonDeserializationContext context, String uuid, JsonElement element) {
        // Gson turns the JSON into a generic Map with nested lists and maps, which is the shape
        // insertEntry later reads "name" and "items" from.
        return context.deserialize(element, Map.class);
    }

    @Override
    public final ArrayList listEntries(AccountRef account, MetronomeDb db, List uuids) {
        SupportSQLiteDatabase sql = db.getOpenHelper().getReadableDatabase();
        // A uuid with no matching row is skipped, so the result can be shorter than the input
        // list.
        ArrayList result = new ArrayList(uuids.size());
        for (Object uuid : uuids) {
            // The query uses IS rather than =, because "= NULL" never matches; IS lets a null
            // account find rows with a NULL accountId.
            Cursor cursor = sql.query("SELECT _id, name FROM collections WHERE uuid = ? AND accountId IS ?", new Object[]{uuid, account == null ? null : account.id});
            try {
                // continue inside the try still runs the finally block, so the cursor is closed
                // even for a missing uuid.
                if (!cursor.moveToFirst()) {
                    continue;
                }
                long id = cursor.getLong(0);
                Map data = new LinkedHashMap();
                data.put("name", cursor.getString(1));
                List items = new ArrayList();
                // Ordering by _id returns items in the order they were inserted, which is also the
                // order insertEntry writes them back.
                Cursor itemCursor = sql.query("SELECT item_type, item_uuid FROM collection_items WHERE collection_id = ? ORDER BY _id", new Object[]{id});
                try {
                    while (itemCursor.moveToNext()) {
                        Map item = new LinkedHashMap();
                        item.put("type", itemCursor.getString(0));
                        item.put("uuid", itemCursor.getString(1));
                        items.add(item);
                    }
                } finally {
                    itemCursor.close();
                }
                data.put("items", items);
                SyncEntity entity = new SyncEntity();
                entity.entityType = "collections";
                // The input list must hold Strings, since each uuid is cast here.
                entity.itemId = (String) uuid;
                entity.data = data;
                result.add(entity);
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Replaces the collection (name and items) with the server's version.
     */
    @Override
    public final void insertEntry(AccountRef account, MetronomeDb db, SyncEntity entry, Set referencedEntries) {
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        Map data = (Map) entry.data;
        String accountId = account == null ? null : account.id;
        Object name = data == null ? null : data.get("name");
        // An existing row for this uuid and account decides between inserting a new row and
        // updating the old one.
        Long id = findId(sql, entry.itemId, accountId);
        if (id == null) {
            // A missing name is stored as an empty string. The id is read back afterwards so the
            // items can point at the new row.
            sql.execSQL("INSERT INTO collections (accountId, uuid, name) VALUES (?, ?, ?)", new Object[]{accountId, entry.itemId, name == null ? "" : name});
            id = findId(sql, entry.itemId, accountId);
        } else {
            sql.execSQL("UPDATE collections SET name = ? WHERE _id = ?", new Object[]{name == null ? "" : name, id});
            // Clears the old items first, so the collection ends up with exactly the incoming item
            // list. For example, local {a, b} with incoming {b, c} leaves {b, c}.
            sql.execSQL("DELETE FROM collection_items WHERE collection_id = ?", new Object[]{id});
        }
        List items = data == null ? null : (List) data.get("items");
        // With no "items" key, an existing collection is left empty after the delete above.
        if (items != null && id != null) {
            for (Object o : items) {
                Map item = (Map) o;
                // Type and uuid are copied from each map as given; a missing key is bound as NULL.
                sql.execSQL("INSERT INTO collection_items (collection_id, item_type, item_uuid) VALUES (?, ?, ?)", new Object[]{id, item.get("type"), item.get("uuid")});
            }
        }
    }

    @Override
    public final void deleteEntry(AccountRef account, MetronomeDb db, String uuid) {
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        Long id = findId(sql, uuid, account == null ? null : account.id);
        if (id != null) {
            // Deletes the member rows before the collection row, so no collection_items row is
            // left pointing at a removed _id.
            sql.execSQL("DELETE FROM collection_items WHERE collection_id = ?", new Object[]{id});
            sql.execSQL("DELETE FROM collections WHERE _id = ?", new Object[]{id});
        }
    }

    /**
     * Returns the _id of the first row matching both uuid and account, or null when there is none.
     */
    private static Long findId(SupportSQLiteDatabase sql, String uuid, String accountId) {
        Cursor cursor = sql.query("SELECT _id FROM collections WHERE uuid = ? AND accountId IS ?", new Object[]{uuid, accountId});
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }
}
