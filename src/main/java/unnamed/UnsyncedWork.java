/*
 * Database step, run with a connection, that stamps one pending local change with the server
 * revision returned for it.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Marks the unsynced row of (account, table, row uuid) with the server revision that now holds
 * the change. Returns null.
 */
public final class UnsyncedWork implements Function1<SQLiteConnection, Object> {
    public final long serverRevision;
    public final AccountRef account;
    public final String tableName;
    public final String rowUuid;

    public UnsyncedWork(long serverRevision, AccountRef account, String tableName, String rowUuid) {
        this.serverRevision = serverRevision;
        this.account = account;
        this.tableName = tableName;
        this.rowUuid = rowUuid;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        // Only the row matching account, table and uuid together changes; if none matches, the
        // update changes nothing and raises no error.
        SQLiteStatement stmt = connection.prepare("UPDATE unsynced SET serverRevision = ? WHERE accountId = ? AND tableName = ? AND rowUuid = ?");
        try {
            stmt.bindLong(1, serverRevision);
            stmt.bindText(2, Converters.fromAccountRef(account));
            stmt.bindText(3, tableName);
            stmt.bindText(4, rowUuid);
            // One step runs the UPDATE; it returns no rows.
            stmt.step();
            return null;
        } finally {
            // Closed in finally so the statement is released even when a bind or step throws.
            stmt.close();
        }
    }
}
