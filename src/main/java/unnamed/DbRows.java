/*
 * Static mappers that build RPreset, RSetlist and RSong from the current row of a statement that
 * has already been stepped. They read columns by position, so a query's column order must match
 * the order noted above each method.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.RPreset;
import com.melvario.metronome.persistence.RSetlist;
import com.melvario.metronome.persistence.RSong;

/**
 * Reads entity rows from a statement whose columns are in table order.
 */
public final class DbRows {
    private DbRows() {
    }

    // _id, accountId, title, bpm, beatPattern, beatsPerBar, clicksPerBeat, uuid
    public static RPreset preset(SQLiteStatement stmt) {
        RPreset row = new RPreset();
        row.id = stmt.getLong(0);
        // A NULL accountId reaches Converters.toAccountRef as null instead of being read as text.
        row.accountId = Converters.toAccountRef(stmt.isNull(1) ? null : stmt.getText(1));
        row.title = stmt.getText(2);
        row.bpm = stmt.getDouble(3);
        row.beatPattern = stmt.getText(4);
        // Integer columns come back as long and are narrowed to int.
        row.beatsPerBar = (int) stmt.getLong(5);
        row.clicksPerBeat = (int) stmt.getLong(6);
        // Only accountId is checked for NULL; title and uuid are read directly as text.
        row.uuid = Converters.toUuid(stmt.getText(7));
        return row;
    }

    // _id, uuid, accountId, title
    public static RSetlist setlist(SQLiteStatement stmt) {
        RSetlist row = new RSetlist();
        row.id = stmt.getLong(0);
        // In setlists uuid is the second column, not the last one as in presets and songs.
        row.uuid = Converters.toUuid(stmt.getText(1));
        row.accountId = Converters.toAccountRef(stmt.isNull(2) ? null : stmt.getText(2));
        row.title = stmt.getText(3);
        return row;
    }

    // _id, accountId, title, uuid
    public static RSong song(SQLiteStatement stmt) {
        RSong row = new RSong();
        row.id = stmt.getLong(0);
        row.accountId = Converters.toAccountRef(stmt.isNull(1) ? null : stmt.getText(1));
        row.title = stmt.getText(2);
        row.uuid = Converters.toUuid(stmt.getText(3));
        return row;
    }
}
