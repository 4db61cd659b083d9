/*
 * Static, non-instantiable wrapper that passes a column-name lookup on an SQLite statement
 * straight to Room's utility and returns its answer unchanged.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

/**
 * Column lookup on a statement's result (Room's SQLiteStatementUtil.getColumnIndex).
 */
public final class ColumnIndexes {
    private ColumnIndexes() {
    }

    // The index of the named column, or -1 when there is none.
    public static int getColumnIndex(SQLiteStatement stmt, String name) {
        return SQLiteStatementUtil.getColumnIndex(stmt, name);
    }
}
