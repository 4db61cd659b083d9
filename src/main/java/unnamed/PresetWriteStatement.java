/*
 * Writes every column of one RPreset into its existing presets row, matched by _id, with a single
 * prepared UPDATE. The statement is closed even on failure. The method returns null, and an id
 * with no matching row changes nothing.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.RPreset;

import kotlin.jvm.functions.Function1;

/**
 * Updates the preset row `preset.id` with all its values (kind 1).
 */
public final class PresetWriteStatement implements Function1<SQLiteConnection, Object> {
    public final Object dao;
    public final RPreset preset;
    public final int kind;

    public PresetWriteStatement(Object dao, RPreset preset, int kind) {
        this.dao = dao;
        this.preset = preset;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement stmt = connection.prepare("UPDATE presets SET accountId = ?, title = ?, bpm = ?, beatPattern = ?, beatsPerBar = ?, clicksPerBeat = ?, uuid = ? WHERE _id = ?");
        try {
            // Placeholder indexes must follow the column order in the SQL: 1 to 7 are the SET
            // values and 8 is the id in the WHERE clause.
            SyncStateDao.bindAccount(stmt, 1, preset.accountId);
            // A null title or beat pattern is stored as an empty string, so this statement never
            // writes null into those columns.
            stmt.bindText(2, preset.title == null ? "" : preset.title);
            stmt.bindDouble(3, preset.bpm);
            stmt.bindText(4, preset.beatPattern == null ? "" : preset.beatPattern);
            stmt.bindLong(5, preset.beatsPerBar);
            stmt.bindLong(6, preset.clicksPerBeat);
            // The uuid is turned into text by Converters.fromUuid before it is bound.
            stmt.bindText(7, Converters.fromUuid(preset.uuid));
            stmt.bindLong(8, preset.id);
            // One step runs the UPDATE, which returns no rows to read.
            stmt.step();
            return null;
        } finally {
            stmt.close();
        }
    }
}
