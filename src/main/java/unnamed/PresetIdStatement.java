package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Removes what refers to a preset before the preset goes: kind 4 its setlist entries, kind 5 its
 * song sections.
 */
public final class PresetIdStatement implements Function1<SQLiteConnection, Object> {
    public final Long presetId;
    public final int kind;

    public PresetIdStatement(Long presetId, int kind) {
        this.presetId = presetId;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement stmt = connection.prepare(kind == 4
                ? "DELETE FROM setlist_presets WHERE preset_id = ?"
                : "DELETE FROM song_sections WHERE preset_id = ?");
        try {
            stmt.bindLong(1, presetId);
            stmt.step();
            return null;
        } finally {
            stmt.close();
        }
    }
}
