/*
 * Function that inserts one child row on a given connection, chosen by kind. It prepares the
 * INSERT, binds the record's fields, steps once, and closes the statement in finally, even when
 * the step throws. It always returns null.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.RSetlistPresets;
import com.melvario.metronome.persistence.RSongSection;

import kotlin.jvm.functions.Function1;

/**
 * Inserts a child row: kind 12 a setlist entry (RSetlistPresets), kind 9 a song section
 * (RSongSection).
 */
public final class EntityCall implements Function1<SQLiteConnection, Object> {
    public final int kind;
    public final MetronomeQueries queries;
    public final Object record;

    public EntityCall(int kind, MetronomeQueries queries, Object record) {
        this.kind = kind;
        this.queries = queries;
        this.record = record;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement stmt;
        // Any kind other than 12 is taken as a song section, so record must then be an
        // RSongSection or the cast throws.
        if (kind == 12) {
            RSetlistPresets entry = (RSetlistPresets) record;
            stmt = connection.prepare("INSERT INTO setlist_presets (setlist_id, preset_id, song_id) VALUES (?, ?, ?)");
            // setlistId is bound as a number directly, while the optional preset and song ids go
            // through bindLong so that null becomes SQL NULL.
            stmt.bindLong(1, entry.setlistId);
            bindLong(stmt, 2, entry.presetId);
            bindLong(stmt, 3, entry.songId);
        } else {
            RSongSection section = (RSongSection) record;
            stmt = connection.prepare("INSERT INTO song_sections (song_id, preset_id, bars) VALUES (?, ?, ?)");
            bindLong(stmt, 1, section.songId);
            bindLong(stmt, 2, section.presetId);
            stmt.bindLong(3, section.bars);
        }
        try {
            stmt.step();
            return null;
        } finally {
            stmt.close();
        }
    }

    /**
     * Ids are boxed Longs: null is written as SQL NULL, since unboxing it would throw
     * NullPointerException.
     */
    private static void bindLong(SQLiteStatement stmt, int index, Long value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value);
        }
    }
}
