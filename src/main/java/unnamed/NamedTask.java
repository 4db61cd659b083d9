/*
 * In one blocking database call, deletes the current account's collections with a given name and
 * their items. kind is kept, but run ignores it.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.MetronomeDb;

import kotlin.jvm.functions.Function1;

/**
 * Kind 2 (MultiTypeHolder.deletePresetAsync, run on the repository's executor): the counterpart
 * of SectionUpdateTask, removes the current account's collection of that name with its items.
 */
public final class NamedTask implements Runnable {
    public final MultiTypeHolder owner;
    public final String name;
    public final int kind;

    public NamedTask(MultiTypeHolder owner, String name, int kind) {
        this.owner = owner;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The account id is read once, before the database call, so both statements bind the same
        // value.
        final String account = Converters.fromAccountRef(owner.getCurrentUserId());
        // Runs as a writable transaction, so both deletes take effect together or not at all.
        DBUtil.performBlocking((MetronomeDb) owner.secondary, false, true, new Function1<SQLiteConnection, Object>() {
            @Override
            public Object invoke(SQLiteConnection connection) {
                // Items go first. Once the collections rows are gone, the subquery could no longer
                // find their _id values, and those items would be left behind.
                String[] statements = {
                        "DELETE FROM collection_items WHERE collection_id IN (SELECT _id FROM collections WHERE name = ? AND accountId IS ?)",
                        "DELETE FROM collections WHERE name = ? AND accountId IS ?"};
                for (String sql : statements) {
                    SQLiteStatement statement = connection.prepare(sql);
                    try {
                        statement.bindText(1, name);
                        // A null account binds NULL, and "IS ?" then matches collections that have
                        // no account.
                        if (account == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindText(2, account);
                        }
                        statement.step();
                    } finally {
                        statement.close();
                    }
                }
                return null;
            }
        });
    }
}
