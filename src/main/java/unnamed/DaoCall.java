/*
 * Implements three Room database operations as one Function1, so the call can be handed to
 * DBUtil.performBlocking through DatabaseCalls.perform. The kind given to the constructor picks
 * the branch in invoke, and first and second carry that branch's arguments. Each branch prepares
 * its own statement and closes it in a finally block, so no statement outlives the call even when
 * binding or stepping throws. The setlist insert then runs a second query for the new rowid on the
 * same connection, so those two statements must stay in that order inside one invoke.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.RPlayHistory;
import com.melvario.metronome.persistence.RSetlistPresets;

import java.util.UUID;

import kotlin.jvm.functions.Function1;

/**
 * Repository database calls. kind 10 reads the play_history row of (item type, uuid), or null;
 * kind 11 records a play_history row (replacing the row of the same item); kind 12 inserts a
 * setlist_presets row and returns its _id.
 */
public final class DaoCall implements Function1<SQLiteConnection, Object> {
    /**
     * Any value other than 10 or 11 falls through to the setlist_presets insert.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DaoCall(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        switch (kind) {
            case 10: {
                SQLiteStatement stmt = connection.prepare("SELECT * FROM play_history WHERE item_type = ? AND item_uuid = ? LIMIT 1");
                try {
                    // first must be a String. second may be any non-null object whose toString
                    // gives the uuid text; a null second throws NullPointerException here.
                    stmt.bindText(1, (String) first);
                    stmt.bindText(2, second.toString());
                    // step() returns false when no row matched, and LIMIT 1 means at most one row
                    // is ever read.
                    if (!stmt.step()) {
                        return null;
                    }
                    RPlayHistory row = new RPlayHistory();
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter; a missing column throws instead of reading the wrong one.
                    row.id = stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "_id"));
                    row.itemType = stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "item_type"));
                    row.itemUuid = UUID.fromString(stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "item_uuid")));
                    row.lastPlayedAt = stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "last_played_at"));
                    // play_count comes back as a long and is narrowed to int.
                    row.playCount = (int) stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "play_count"));
                    return row;
                } finally {
                    stmt.close();
                }
            }
            case 11: {
                // first is not read in this branch; only the RPlayHistory in second is written.
                RPlayHistory row = (RPlayHistory) second;
                // _id is not bound, so SQLite assigns it for the new row.
                SQLiteStatement stmt = connection.prepare("INSERT OR REPLACE INTO play_history (item_type, item_uuid, last_played_at, play_count) VALUES (?, ?, ?, ?)");
                try {
                    stmt.bindText(1, row.itemType);
                    stmt.bindText(2, row.itemUuid.toString());
                    stmt.bindLong(3, row.lastPlayedAt);
                    // A stored count is never below 1, e.g. a playCount of 0 or -2 is written as
                    // 1, and 5 stays 5.
                    stmt.bindLong(4, Math.max(1, row.playCount));
                    stmt.step();
                    return null;
                } finally {
                    stmt.close();
                }
            }
            default: {
                RSetlistPresets row = (RSetlistPresets) second;
                SQLiteStatement stmt = connection.prepare("INSERT INTO setlist_presets (setlist_id, preset_id, song_id) VALUES (?, ?, ?)");
                try {
                    stmt.bindLong(1, row.setlistId);
                    // The nullable preset and song ids are bound as SQL NULL instead of being
                    // unboxed, which would throw NullPointerException on null.
                    if (row.presetId == null) {
                        stmt.bindNull(2);
                    } else {
                        stmt.bindLong(2, row.presetId);
                    }
                    if (row.songId == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindLong(3, row.songId);
                    }
                    stmt.step();
                } finally {
                    stmt.close();
                }
                // last_insert_rowid() reports the most recent successful insert on this
                // connection, so it has to run on the same connection right after the insert
                // above.
                SQLiteStatement last = connection.prepare("SELECT last_insert_rowid()");
                try {
                    last.step();
                    return last.getLong(0);
                } finally {
                    last.close();
                }
            }
        }
    }
}
