/*
 * Deletes one collection, identified by uuid, together with its item rows. Both deletes run in a
 * single write transaction through Room's blocking helper.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.MetronomeDb;

import kotlin.jvm.functions.Function1;

/**
 * Kind 1: deletes the collection with this key (its uuid) together with its members; run on the
 * repository's executor.
 */
public final class RecordIdTask implements Runnable {
    public final MultiTypeHolder repository;
    public final String key;
    public final int kind;

    public RecordIdTask(MultiTypeHolder repository, String key, int kind) {
        this.repository = repository;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public void run() {
        // readOnly false with inTransaction true means the two deletes commit together, and if
        // either throws neither is kept.
        DBUtil.performBlocking((MetronomeDb) repository.secondary, false, true, new Function1<SQLiteConnection, Object>() {
            @Override
            public Object invoke(SQLiteConnection connection) {
                // Members first: collection_items has no cascade on its collection.
                String[] statements = {
                    "DELETE FROM collection_items WHERE collection_id IN (SELECT _id FROM collections WHERE uuid = ?)",
                    "DELETE FROM collections WHERE uuid = ?"
                };
                // The order matters: the items are found through a subquery on collections, so
                // deleting the collection first would leave them unreachable.
                for (String sql : statements) {
                    // Each statement is prepared, bound and stepped on its own, on the same
                    // connection.
                    SQLiteStatement statement = connection.prepare(sql);
                    try {
                        // Both statements bind the same uuid to their single placeholder.
                        statement.bindText(1, key);
                        // One step() runs the DELETE; there are no result rows to read.
                        statement.step();
                    } finally {
                        // The statement is closed even when step() throws.
                        statement.close();
                    }
                }
                // There is no result; Function1 requires something to be returned.
                return null;
            }
        });
    }
}
