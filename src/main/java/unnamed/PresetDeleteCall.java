package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Removes what points at a preset before it is deleted: kind 4 its song sections, kind 5 its
 * setlist entries. Returns null.
 */
public final class PresetDeleteCall implements Function1<SQLiteConnection, Object> {
    public final Long presetId;
    public final int kind;

    public PresetDeleteCall(Long presetId, int kind) {
        this.presetId = presetId;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement stmt = connection.prepare(kind == 4
                ? "DELETE FROM song_sections WHERE preset_id = ?"
                : "DELETE FROM setlist_presets WHERE preset_id = ?");
        try {
            if (presetId == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindLong(1, presetId);
            }
            stmt.step();
            return null;
        } finally {
            stmt.close();
        }
    }
}
