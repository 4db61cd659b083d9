/*
 * Database step, run with a connection, that saves one play-history record either as a new row or
 * over an existing one.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.RPlayHistory;

import kotlin.jvm.functions.Function1;

/**
 * Writes a play_history row: kind 0 inserts it, kind 1 updates the row with its _id.
 */
public final class UsageWriteCall implements Function1<SQLiteConnection, Object> {
    public final Object dao;
    public final RPlayHistory row;
    public final int kind;

    public UsageWriteCall(Object dao, RPlayHistory row, int kind) {
        this.dao = dao;
        this.row = row;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        // Any kind other than 0 takes the UPDATE, which adds a fifth placeholder for _id.
        SQLiteStatement stmt = connection.prepare(kind == 0
                ? "INSERT INTO play_history (item_type, item_uuid, last_played_at, play_count) VALUES (?, ?, ?, ?)"
                : "UPDATE play_history SET item_type = ?, item_uuid = ?, last_played_at = ?, play_count = ? WHERE _id = ?");
        try {
            stmt.bindText(1, row.itemType);
            // itemUuid is stored in its string form and must not be null, since toString is called
            // on it.
            stmt.bindText(2, row.itemUuid.toString());
            stmt.bindLong(3, row.lastPlayedAt);
            stmt.bindLong(4, row.playCount);
            // Index 5 is bound only for the UPDATE, so the INSERT's four placeholders are all that
            // it fills.
            if (kind != 0) {
                stmt.bindLong(5, row.id);
            }
            stmt.step();
            return null;
        } finally {
            // Closed in finally so the statement is released even when a bind or step throws.
            stmt.close();
        }
    }
}
