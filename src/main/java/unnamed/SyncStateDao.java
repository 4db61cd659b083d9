/*
 * Reads and writes the sync columns of the users table through Room's DBUtil.performBlocking. Each
 * method prepares its statement on the connection it is given, binds the account id last, and
 * closes the statement in finally. The three update methods share one helper that binds two longs
 * and then the account.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * DAO of the `users` table: one row per local sync account with its Firebase id, the last server
 * revision pulled (lastPulledServerVersion, lastPulledTime) and the server epoch.
 */
public final class SyncStateDao {
    public final RoomDatabase database;
    /**
     * Refers to the same RoomDatabase instance as database.
     */
    public final RoomDatabase db;

    public SyncStateDao(RoomDatabase database) {
        this.database = database;
        this.db = database;
    }

    /**
     * 0 when the account has no row.
     */
    public final long getSyncVersion(final AccountRef account) {
        // The flags ask for a read-only connection outside a transaction.
        Long version = (Long) DBUtil.performBlocking(database, true, false, new Function1<SQLiteConnection, Long>() {
            @Override
            public Long invoke(SQLiteConnection connection) {
                SQLiteStatement statement = connection.prepare("SELECT lastPulledServerVersion FROM users WHERE accountId = ?");
                try {
                    bindAccount(statement, 1, account);
                    // If no row matches, step() returns false and the result is 0, which also
                    // happens for a null account.
                    return statement.step() ? statement.getLong(0) : 0L;
                } finally {
                    statement.close();
                }
            }
        });
        // Unboxed on return; the block always yields a non-null Long.
        return version;
    }

    public final void updateSyncVersion(long version, long time, AccountRef account) {
        // Runs the same statement as setLastSync.
        update("UPDATE users SET lastPulledServerVersion = ?, lastPulledTime = ? WHERE accountId = ?", version, time, account);
    }

    /**
     * After a page of server changes is stored: the revision reached and when.
     */
    public final void setLastSync(long version, long time, AccountRef account) {
        update("UPDATE users SET lastPulledServerVersion = ?, lastPulledTime = ? WHERE accountId = ?", version, time, account);
    }

    /**
     * The server moved to another epoch: continue from its start revision.
     */
    public final void setEpoch(AccountRef account, long epochId, long startRevision) {
        // epochId is bound as a long into the epochId column, and lastPulledServerVersion is reset
        // to the epoch's start revision.
        update("UPDATE users SET epochId = ?, lastPulledServerVersion = ? WHERE accountId = ?", epochId, startRevision, account);
    }

    private void update(final String sql, final long first, final long second, final AccountRef account) {
        // Writes ask for a writable connection inside a transaction.
        DBUtil.performBlocking(database, false, true, new Function1<SQLiteConnection, Object>() {
            @Override
            public Object invoke(SQLiteConnection connection) {
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    statement.bindLong(1, first);
                    statement.bindLong(2, second);
                    // The SQL given must use two value placeholders followed by the accountId
                    // placeholder, as all three callers do.
                    bindAccount(statement, 3, account);
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            }
        });
    }

    static void bindAccount(SQLiteStatement statement, int index, AccountRef account) {
        // A null account or id binds NULL, and "accountId = NULL" matches no row in SQL, so the
        // read yields 0 and updates change nothing.
        if (account == null || account.id == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, account.id);
        }
    }
}
