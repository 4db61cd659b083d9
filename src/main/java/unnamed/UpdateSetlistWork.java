/*
 * Database step, run with a connection, that overwrites three columns of one setlist row chosen by
 * its row id.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Rewrites account, uuid and title of the setlist with the given _id. Returns null.
 */
public final class UpdateSetlistWork implements Function1<SQLiteConnection, Object> {
    public final long id;
    public final AccountRef account;
    public final String uuid;
    public final String name;

    public UpdateSetlistWork(long id, AccountRef account, String uuid, String name) {
        this.id = id;
        this.account = account;
        this.uuid = uuid;
        this.name = name;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement stmt = connection.prepare("UPDATE setlists SET accountId = ?, uuid = ?, title = ? WHERE _id = ?");
        try {
            String accountId = Converters.fromAccountRef(account);
            // Nulls are bound as SQL NULL explicitly, so a null account, uuid or title clears that
            // column instead of keeping the old value.
            if (accountId == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindText(1, accountId);
            }
            if (uuid == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindText(2, uuid);
            }
            if (name == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindText(3, name);
            }
            // _id picks the row; if no setlist has this id, the update touches nothing.
            stmt.bindLong(4, id);
            stmt.step();
            return null;
        } finally {
            // Closed in finally so the statement is released even when a bind or step throws.
            stmt.close();
        }
    }
}
