/*
 * Renames a collection on the thread it runs on. run trims the new name, then updates every
 * collections row whose uuid equals id, inside one write transaction on the MetronomeDb from
 * holder.secondary.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.MetronomeDb;

import kotlin.jvm.functions.Function1;

/**
 * A write to one collection, run on the repository's executor. kind 0 renames the collection
 * whose key (uuid) is id to newName. The collection list observes the table and refreshes by
 * itself.
 */
public final class CollectionUpdateTask implements Runnable {
    public final MultiTypeHolder holder;
    public final String id;
    public final ItemRef collection;
    public final String newName;
    public final int kind;

    public CollectionUpdateTask(MultiTypeHolder holder, String id, ItemRef collection, String newName, int kind) {
        this.holder = holder;
        this.id = id;
        this.collection = collection;
        this.newName = newName;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Blank names are not stored; the old name stays.
        if (newName == null || newName.trim().isEmpty()) {
            return;
        }
        // Stores the trimmed form, so "  Jazz " is saved as "Jazz".
        final String name = newName.trim();
        DBUtil.performBlocking((MetronomeDb) holder.secondary, false, true, new Function1<SQLiteConnection, Object>() {
            @Override
            public Object invoke(SQLiteConnection connection) {
                // The match is on uuid alone, with no account check. An unknown uuid changes no
                // rows and raises no error.
                SQLiteStatement statement = connection.prepare("UPDATE collections SET name = ? WHERE uuid = ?");
                try {
                    statement.bindText(1, name);
                    statement.bindText(2, id);
                    // Closing in finally releases the statement even if step throws.
                    statement.step();
                } finally {
                    statement.close();
                }
                return null;
            }
        });
    }
}
