/*
 * A database task that deletes rows by _id, chosen by kind: kind 4 removes a song together with
 * its sections, and any other kind removes a preset. Every statement binds the same id.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Deletes a row by _id: kind 4 a song (its sections first, since they point at it), kind 6 a
 * preset. Returns null.
 */
public final class IdDeleteCall implements Function1<SQLiteConnection, Object> {
    public final long id;
    public final int kind;

    public IdDeleteCall(long id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        if (kind == 4) {
            run(connection, "DELETE FROM song_sections WHERE song_id = ?");
            run(connection, "DELETE FROM songs WHERE _id = ?");
        } else {
            run(connection, "DELETE FROM presets WHERE _id = ?");
        }
        return null;
    }

    /**
     * Prepares the statement, binds id to its one parameter and steps it once; the finally block
     * closes the statement even if binding or stepping throws.
     */
    private void run(SQLiteConnection connection, String sql) {
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            stmt.bindLong(1, id);
            stmt.step();
        } finally {
            stmt.close();
        }
    }
}
