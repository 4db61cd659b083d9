/*
 * A Function1 block for a blocking database call. Invoked with an open connection, it runs one
 * join of sections to presets for songId and maps each row through DbRows.preset.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * The presets of a song's sections, in section order (a preset used twice appears twice).
 */
public final class SongPresetsQuery implements Function1<SQLiteConnection, Object> {
    public final MetronomeQueries dao;
    public final long songId;

    public SongPresetsQuery(MetronomeQueries dao, long songId) {
        this.dao = dao;
        this.songId = songId;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        // Unlike SongLoadTask's section read, bars are not selected; only preset columns are,
        // accountId included.
        SQLiteStatement stmt = connection.prepare("SELECT p._id, p.accountId, p.title, p.bpm, p.beatPattern, p.beatsPerBar, p.clicksPerBeat, p.uuid FROM song_sections s JOIN presets p ON p._id = s.preset_id WHERE s.song_id = ? ORDER BY s._id");
        try {
            stmt.bindLong(1, songId);
            ArrayList result = new ArrayList();
            while (stmt.step()) {
                result.add(DbRows.preset(stmt));
            }
            return result;
        } finally {
            // The statement is closed even if a row fails to map.
            stmt.close();
        }
    }
}
