/*
 * Finds or removes a library favourite by uuid within one account, binding the uuid first and the
 * account second.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * The account's library favourite with this uuid: kind 8 gives its row id (or null), kind 9
 * deletes it.
 */
public final class UuidLookupStatement implements Function1<SQLiteConnection, Object> {
    public final String uuid;
    public final AccountRef account;
    public final int kind;

    public UuidLookupStatement(String uuid, AccountRef account, int kind) {
        this.uuid = uuid;
        this.account = account;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        // Any kind other than 9 runs the SELECT.
        SQLiteStatement stmt = connection.prepare(kind == 9
                ? "DELETE FROM library_favourites WHERE uuid = ? AND accountId IS ?"
                : "SELECT _id FROM library_favourites WHERE uuid = ? AND accountId IS ?");
        try {
            stmt.bindText(1, uuid);
            // The account sits at index 2, after the uuid, matching the placeholder order of both
            // statements.
            SyncStateDao.bindAccount(stmt, 2, account);
            if (kind == 9) {
                stmt.step();
                return null;
            }
            // Returns the first row's _id as a boxed Long, or null when nothing matches.
            return stmt.step() ? stmt.getLong(0) : null;
        } finally {
            stmt.close();
        }
    }
}
