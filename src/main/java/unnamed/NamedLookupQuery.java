/*
 * Runs one parameterised SELECT against setlists or songs, choosing the table and column order by
 * kind, and hands the first row to DbRows to build the result.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Reads a row of the current account by its uuid: kind 0 a setlist (RSetlist), kind 1 a song
 * (RSong); null when there is none.
 */
public final class NamedLookupQuery implements Function1<SQLiteConnection, Object> {
    public final Object dao;
    public final String uuid;
    public final AccountRef account;
    public final int kind;

    public NamedLookupQuery(Object dao, String uuid, AccountRef account, int kind) {
        this.dao = dao;
        this.uuid = uuid;
        this.account = account;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        // "accountId IS ?" is used instead of "= ?" so that a null account matches rows whose
        // accountId is NULL. With "=", NULL never matches.
        SQLiteStatement stmt = connection.prepare(kind == 0
                ? "SELECT _id, uuid, accountId, title FROM setlists WHERE accountId IS ? AND uuid = ? LIMIT 1"
                : "SELECT _id, accountId, title, uuid FROM songs WHERE accountId IS ? AND uuid = ? LIMIT 1");
        try {
            String accountId = Converters.fromAccountRef(account);
            if (accountId == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindText(1, accountId);
            }
            stmt.bindText(2, uuid);
            // step() is false when no row matched. LIMIT 1 means at most the first match is read.
            if (!stmt.step()) {
                return null;
            }
            // Any kind other than 0 reads a song.
            return kind == 0 ? DbRows.setlist(stmt) : DbRows.song(stmt);
        } finally {
            stmt.close();
        }
    }
}
