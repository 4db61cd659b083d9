/*
 * Runs one statement built from a uuid and an account on a connection for Room's blocking calls.
 * The kind chooses the SQL, and the account and uuid are bound as its two parameters.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * A DAO call on one uuid within one account. Kinds 0 (and 4), 2 and 3 look up the _id of the
 * setlist, song or preset with that uuid (Long, or null when there is none); kind 5 stores the uuid as a
 * library favourite of the account.
 */
public final class StringWork implements Function1<SQLiteConnection, Object> {
    public final String value;
    public final AccountRef account;
    public final int kind;

    public StringWork(String value, AccountRef account, int kind) {
        this.value = value;
        this.account = account;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        String sql;
        switch (kind) {
            case 0:
            case 4:
                // IS rather than = lets a null account match rows whose accountId is NULL.
                sql = "SELECT _id FROM setlists WHERE accountId IS ? AND uuid = ?";
                break;
            case 2:
                sql = "SELECT _id FROM songs WHERE accountId IS ? AND uuid = ?";
                break;
            case 3:
                sql = "SELECT _id FROM presets WHERE accountId IS ? AND uuid = ?";
                break;
            default:
                // Every kind not listed above takes this insert.
                sql = "INSERT INTO library_favourites (accountId, uuid) VALUES (?, ?)";
                break;
        }
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            // Converters turns the account into text, and a null result is bound as SQL NULL.
            String accountId = Converters.fromAccountRef(account);
            if (accountId == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindText(1, accountId);
            }
            if (value == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindText(2, value);
            }
            // The insert produces no result row, so kind 5 steps once and returns null.
            if (kind == 5) {
                stmt.step();
                return null;
            }
            // Only the first row is read; no row, or a NULL _id, gives null.
            if (stmt.step() && !stmt.isNull(0)) {
                return stmt.getLong(0);
            }
            return null;
        } finally {
            // Closing in finally releases the statement even when binding or stepping throws.
            stmt.close();
        }
    }
}
