/*
 * Each kind runs one or two DELETE statements, each with id bound to its single parameter, through
 * a helper that prepares, binds, steps and closes. Where a parent row goes together with its
 * children, the child table is cleared first, because the child rows reference the parent's id.
 * Any kind not listed, including 5, deletes a preset.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * A DAO write keyed by one row id; kind picks the table: 5 presets, 1 songs (with their
 * sections), 3 setlists (with their entries), 6 the setlist row alone, 7 only the entries of a
 * setlist, 8 only the sections of a song, 9 only the items of a collection. Returns null.
 */
public final class LongWork implements Function1<SQLiteConnection, Object> {
    public final long id;
    public final int kind;

    public LongWork(long id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        switch (kind) {
            case 1:
                // Sections point at the song, so they go first.
                run(connection, "DELETE FROM song_sections WHERE song_id = ?");
                run(connection, "DELETE FROM songs WHERE _id = ?");
                return null;
            case 3:
                // Setlist entries go first for the same reason as song sections.
                run(connection, "DELETE FROM setlist_presets WHERE setlist_id = ?");
                run(connection, "DELETE FROM setlists WHERE _id = ?");
                return null;
            case 6:
                run(connection, "DELETE FROM setlists WHERE _id = ?");
                return null;
            case 7:
                run(connection, "DELETE FROM setlist_presets WHERE setlist_id = ?");
                return null;
            case 8:
                run(connection, "DELETE FROM song_sections WHERE song_id = ?");
                return null;
            case 9:
                run(connection, "DELETE FROM collection_items WHERE collection_id = ?");
                return null;
            default:
                run(connection, "DELETE FROM presets WHERE _id = ?");
                return null;
        }
    }

    /**
     * Prepares a fresh statement for every call, so the two deletes of kinds 1 and 3 never share
     * one.
     */
    private void run(SQLiteConnection connection, String sql) {
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            stmt.bindLong(1, id);
            stmt.step();
        } finally {
            // Inside finally, so the statement is closed whether step succeeds or throws.
            stmt.close();
        }
    }
}
