/*
 * Runs one statement on the exercises table, matching a uuid and the account. invoke picks the SQL
 * by kind, binds the uuid text and the account, steps once and closes the statement.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.UUID;

import kotlin.jvm.functions.Function1;

/**
 * The account's exercise with this uuid: kind 0 deletes it, kind 1 gives its row id (or null).
 */
public final class ExerciseUuidStatement implements Function1<SQLiteConnection, Object> {
    public final UUID uuid;
    public final AccountRef account;
    public final int kind;

    public ExerciseUuidStatement(UUID uuid, AccountRef account, int kind) {
        this.uuid = uuid;
        this.account = account;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        // `accountId IS ?` also matches a NULL column when the account binds as NULL, where `=`
        // would never match NULL.
        SQLiteStatement stmt = connection.prepare(kind == 0
                ? "DELETE FROM exercises WHERE uuid = ? AND accountId IS ?"
                : "SELECT _id FROM exercises WHERE uuid = ? AND accountId IS ?");
        try {
            stmt.bindText(1, Converters.fromUuid(uuid));
            SyncStateDao.bindAccount(stmt, 2, account);
            if (kind == 0) {
                stmt.step();
                return null;
            }
            // With several matching rows, only the id of the first stepped row is returned; with
            // no matching row the result is null.
            return stmt.step() ? stmt.getLong(0) : null;
        } finally {
            // The finally closes the statement on every path, including a failed bind or step.
            stmt.close();
        }
    }
}
