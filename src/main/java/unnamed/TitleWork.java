/*
 * Runs one UPDATE on the given connection, binding each argument as text or as SQL NULL. The
 * caller owns the connection and any transaction around it.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Renames the song with the given uuid in one account. Returns null.
 */
public final class TitleWork implements Function1<SQLiteConnection, Object> {
    public final String uuid;
    public final String title;
    public final AccountRef account;

    public TitleWork(String uuid, String title, AccountRef account) {
        this.uuid = uuid;
        this.title = title;
        this.account = account;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        // accountId IS ? matches a NULL account when null is bound, which = never would. uuid uses
        // =, so a null uuid updates no row.
        SQLiteStatement stmt = connection.prepare("UPDATE songs SET title = ? WHERE accountId IS ? AND uuid = ?");
        try {
            if (title == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindText(1, title);
            }
            String accountId = Converters.fromAccountRef(account);
            if (accountId == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindText(2, accountId);
            }
            if (uuid == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindText(3, uuid);
            }
            // One step runs the update. The count of changed rows is not read, so a missing song
            // is not reported.
            stmt.step();
            return null;
        } finally {
            // The statement is closed even when binding or stepping throws.
            stmt.close();
        }
    }
}
