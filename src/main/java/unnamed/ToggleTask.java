/*
 * Adds or removes one favourite row for the current account in a single blocking database call,
 * made from run() on whatever thread executes this task. The account is read once before the
 * query. A null account or id is bound as SQL NULL, and the statement is closed in every case.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.MetronomeDb;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0: makes the item with this uuid a favourite of the current account (selected) or no longer
 * one, in library_favourites; run on the repository's executor.
 */
public final class ToggleTask implements Runnable {
    public final MultiTypeHolder repository;
    public final String uuid;
    public final boolean selected;
    public final int kind;

    public ToggleTask(MultiTypeHolder repository, String uuid, boolean selected, int kind) {
        this.repository = repository;
        this.uuid = uuid;
        this.selected = selected;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Read before the database block, so the whole write uses this one account.
        final AccountRef account = repository.getCurrentUserId();
        // The flags ask for a writable connection inside a transaction, and the call blocks until
        // the block returns.
        DBUtil.performBlocking((MetronomeDb) repository.secondary, false, true, new Function1<SQLiteConnection, Object>() {
            @Override
            public Object invoke(SQLiteConnection connection) {
                // The insert reuses parameters 1 and 2 as ?1 and ?2 in its NOT EXISTS check, so
                // selecting an item twice adds no duplicate row; IS lets a NULL account match rows
                // whose account is NULL.
                SQLiteStatement statement = connection.prepare(selected
                        ? "INSERT INTO library_favourites (accountId, uuid) SELECT ?, ? WHERE NOT EXISTS (SELECT 1 FROM library_favourites WHERE accountId IS ?1 AND uuid = ?2)"
                        : "DELETE FROM library_favourites WHERE accountId IS ? AND uuid = ?");
                try {
                    if (account == null || account.id == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, account.id);
                    }
                    statement.bindText(2, uuid);
                    statement.step();
                } finally {
                    statement.close();
                }
                return null;
            }
        });
    }
}
