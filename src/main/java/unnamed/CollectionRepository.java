/*
 * Provides the live collection list and edits which items belong to a collection. The list comes
 * from PresetStore's entries mapped through MappingFunction(16). Writes go to the MetronomeDb in
 * repository.secondary through Room's DBUtil.performBlocking, each inside a write transaction.
 * addToCollection runs on the calling thread and blocks it until the inserts are done.
 * removeFromCollection hands its work to the executor taken from repository.tertiary and returns
 * at once.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.MetronomeDb;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

/**
 * The user's collections: a live CollectionState, and adding/removing members (collection_items
 * rows) on the repository's executor.
 */
public final class CollectionRepository {
    public final MultiTypeHolder repository;
    public final Executor executor;

    public CollectionRepository(MultiTypeHolder repository) {
        this.repository = repository;
        // repository.tertiary must hold an Executor; otherwise this cast throws when the
        // repository is built.
        this.executor = (Executor) repository.tertiary;
    }

    public LiveData collections(LifecycleOwner owner) {
        return Transformations.map(new PresetStore(repository).getEntries(), new MappingFunction(16));
    }

    // A session request over the collections for this screen; its listener runs on each delivery.
    public SessionRequest request(LifecycleOwner owner) {
        return new SessionRequest(owner, collections(owner), null, null);
    }

    public static String typeName(PresetSongKey key) {
        // Lower-casing with Locale.ROOT keeps the stored type text the same whatever the device
        // language is. The same text is written on insert and matched on delete, so both must go
        // through this method.
        return key.type.name().toLowerCase(java.util.Locale.ROOT);
    }

    // Adds the items to the collection with this key; items already in it stay once.
    public void addToCollection(final String key, final List items) {
        // The arguments ask for a writable connection and one transaction. All the inserts for the
        // list therefore commit together.
        DBUtil.performBlocking((MetronomeDb) repository.secondary, false, true, new Function1<SQLiteConnection, Object>() {
            @Override
            public Object invoke(SQLiteConnection connection) {
                for (Object item : items) {
                    PresetSongKey member = (PresetSongKey) item;
                    // INSERT ... SELECT inserts nothing when no collection has the given uuid. NOT
                    // EXISTS skips an item that is already a member. Because each statement sees
                    // the earlier inserts in the same transaction, a key repeated in the list is
                    // added only once.
                    SQLiteStatement statement = connection.prepare("INSERT INTO collection_items (collection_id, item_type, item_uuid) SELECT c._id, ?, ? FROM collections c WHERE c.uuid = ? AND NOT EXISTS (SELECT 1 FROM collection_items ci WHERE ci.collection_id = c._id AND ci.item_type = ? AND ci.item_uuid = ?)");
                    try {
                        // Parameters 1 and 4 both take the type, and 2 and 5 both take the uuid:
                        // once for the new row and once for the duplicate check.
                        statement.bindText(1, typeName(member));
                        statement.bindText(2, member.value);
                        statement.bindText(3, key);
                        statement.bindText(4, typeName(member));
                        statement.bindText(5, member.value);
                        statement.step();
                    } finally {
                        // Closing in finally releases each prepared statement even when a bind or
                        // step throws.
                        statement.close();
                    }
                }
                return null;
            }
        });
    }

    // Removes the items from the collection with this key, on the executor.
    public void removeFromCollection(final String key, final List items) {
        // The caller returns before any row is deleted, so a read made right after this call may
        // still show the items.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                DBUtil.performBlocking((MetronomeDb) repository.secondary, false, true, new Function1<SQLiteConnection, Object>() {
                    @Override
                    public Object invoke(SQLiteConnection connection) {
                        for (Object item : items) {
                            PresetSongKey member = (PresetSongKey) item;
                            // The subquery finds the collection by uuid. An unknown key deletes
                            // nothing, and every matching row for the item is removed.
                            SQLiteStatement statement = connection.prepare("DELETE FROM collection_items WHERE collection_id IN (SELECT _id FROM collections WHERE uuid = ?) AND item_type = ? AND item_uuid = ?");
                            try {
                                statement.bindText(1, key);
                                statement.bindText(2, typeName(member));
                                statement.bindText(3, member.value);
                                statement.step();
                            } finally {
                                statement.close();
                            }
                        }
                        return null;
                    }
                });
            }
        });
    }
}
