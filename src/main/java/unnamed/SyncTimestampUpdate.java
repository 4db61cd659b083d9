/*
 * Sets users.lastSyncAttempt for one account as a block run on the SQLite connection it receives.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Records when the account last tried to sync (users.lastSyncAttempt), whatever the outcome.
 */
public final class SyncTimestampUpdate implements Function1<SQLiteConnection, Object> {
    public final long time;
    public final AccountRef account;

    public SyncTimestampUpdate(long time, AccountRef account) {
        this.time = time;
        this.account = account;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement stmt = connection.prepare("UPDATE users SET lastSyncAttempt = ? WHERE accountId = ?");
        try {
            stmt.bindLong(1, time);
            // Shares SyncStateDao's binding rule: a null account binds NULL and so updates no row.
            SyncStateDao.bindAccount(stmt, 2, account);
            stmt.step();
            return null;
        } finally {
            // Closed in finally so the statement is released even when step() throws.
            stmt.close();
        }
    }
}
