/*
 * A static helper that finds a result column by name through Room's statement utility, so callers
 * need not track column positions.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

/**
 * Column lookup on a prepared statement's result (Room's SQLiteStatementUtil).
 */
public final class StatementColumns {
    /**
     * The private constructor leaves only the static method to use.
     */
    private StatementColumns() {
    }

    // The index of the named column; throws IllegalArgumentException when there is none.
    public static int columnIndex(SQLiteStatement stmt, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(stmt, name);
    }
}
