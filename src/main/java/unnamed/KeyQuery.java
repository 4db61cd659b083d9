/*
 * Looks up one setlist by uuid within the account held by converters, as a function run on a
 * SQLite connection. invoke prepares a single statement, binds the account (or NULL) and the key,
 * and steps once. It returns a SetlistRow for a match or null otherwise, and always closes the
 * statement.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.UUID;

import kotlin.jvm.functions.Function1;

/**
 * Lookups by key (uuid) in the account of converters. Kind 7: the setlist with that key
 * (SetlistRow), or null.
 */
public final class KeyQuery implements Function1<SQLiteConnection, Object> {
    public final String key;
    public final DbConverters converters;
    public final int kind;

    public KeyQuery(String key, DbConverters converters, int kind) {
        this.key = key;
        this.converters = converters;
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT _id, title, uuid FROM setlists WHERE accountId IS ? AND uuid = ? LIMIT 1");
        try {
            AccountRef account = converters.account;
            // A missing account or account id binds NULL; "IS ?" then matches setlists stored with
            // no account, where "=" would match none.
            if (account == null || account.id == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, account.id);
            }
            statement.bindText(2, key);
            // LIMIT 1 allows at most one row; when no row matches, the method returns null.
            if (statement.step()) {
                // UUID.fromString throws IllegalArgumentException on malformed stored text; the
                // finally still closes the statement.
                return new SetlistRow(statement.getLong(0), statement.getText(1), UUID.fromString(statement.getText(2)));
            }
            return null;
        } finally {
            statement.close();
        }
    }
}
