/*
 * Prepares one DELETE chosen by kind, binds id to its only parameter, steps it once and closes the
 * statement in finally. Every kind other than 9 and 6 deletes from collections.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Deletes a row left over when two accounts are merged: kind 9 a song, kind 6 a preset, kind 7 a
 * collection (rows pointing at it are removed before). Returns null.
 */
public final class LongIdQuery implements Function1<SQLiteConnection, Object> {
    public final long id;
    public final int kind;

    public LongIdQuery(long id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        String sql;
        switch (kind) {
            case 9:
                sql = "DELETE FROM songs WHERE _id = ?";
                break;
            case 6:
                sql = "DELETE FROM presets WHERE _id = ?";
                break;
            default:
                sql = "DELETE FROM collections WHERE _id = ?";
                break;
        }
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            stmt.bindLong(1, id);
            stmt.step();
            return null;
        } finally {
            // Closed even when bind or step throws, so the prepared statement never outlives the
            // call.
            stmt.close();
        }
    }
}
