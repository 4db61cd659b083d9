/*
 * Runs one UPDATE that sets the title of the setlists row with a given uuid, binding null for
 * either value that is null.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Kind 14: gives the setlist with uuid first the title second. Returns null.
 */
public final class NameWork implements Function1<SQLiteConnection, Object> {
    public final int kind;
    public final String first;
    public final String second;

    public NameWork(int kind, String first, String second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        // Parameter 1 is the title (second) and parameter 2 the uuid (first), the reverse of the
        // field order.
        SQLiteStatement stmt = connection.prepare("UPDATE setlists SET title = ? WHERE uuid = ?");
        try {
            if (second == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindText(1, second);
            }
            // A null uuid binds NULL, and "uuid = NULL" is never true in SQL, so no row changes.
            if (first == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindText(2, first);
            }
            stmt.step();
            return null;
        } finally {
            stmt.close();
        }
    }
}
