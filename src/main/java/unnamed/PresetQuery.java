/*
 * Runs one of three parameterised reads on a SQLite connection and collects every returned row
 * into an ArrayList. The single id is bound to the lone placeholder. The kind picks both the SQL
 * text and how each row becomes an object, so the two switches must stay in step: kind 0 maps rows
 * with EntityConverters.toPreset, kind 2 with DbRows.song, and every other kind with
 * DbRows.setlist.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * A read keyed by one row id, returning a List. kind 0: the presets (Preset) of song id, in
 * section order. kind 2: the songs (RSong rows) that use preset id. kind 3: the setlists (RSetlist
 * rows) that hold preset id. A null id matches no row.
 */
public final class PresetQuery implements Function1<SQLiteConnection, Object> {
    public final Long id;
    public final int kind;

    public PresetQuery(Long id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        String sql;
        // Any kind other than 0 and 2, such as 3, falls to the setlist query and the setlist row
        // mapping.
        switch (kind) {
            case 0:
                // The JOIN returns one row per section, ordered by the section's _id. A preset
                // used by three sections of the song therefore appears three times.
                sql = "SELECT p._id, p.accountId, p.title, p.bpm, p.beatPattern, p.beatsPerBar, p.clicksPerBeat, p.uuid FROM song_sections s JOIN presets p ON p._id = s.preset_id WHERE s.song_id = ? ORDER BY s._id";
                break;
            case 2:
                // The IN subquery lists each matching song once, even when several of its sections
                // use the preset.
                sql = "SELECT g._id, g.accountId, g.title, g.uuid FROM songs g WHERE g._id IN (SELECT song_id FROM song_sections WHERE preset_id = ?) ORDER BY g.title";
                break;
            default:
                sql = "SELECT l._id, l.uuid, l.accountId, l.title FROM setlists l WHERE l._id IN (SELECT setlist_id FROM setlist_presets WHERE preset_id = ?) ORDER BY l.title";
                break;
        }
        ArrayList result = new ArrayList();
        // A null id returns the empty list before any statement is prepared.
        if (id == null) {
            return result;
        }
        SQLiteStatement stmt = connection.prepare(sql);
        // The finally block closes the statement even if binding, stepping or row mapping throws.
        try {
            stmt.bindLong(1, id);
            while (stmt.step()) {
                switch (kind) {
                    case 0:
                        result.add(EntityConverters.toPreset(DbRows.preset(stmt), true));
                        break;
                    case 2:
                        result.add(DbRows.song(stmt));
                        break;
                    default:
                        result.add(DbRows.setlist(stmt));
                        break;
                }
            }
        } finally {
            stmt.close();
        }
        return result;
    }
}
