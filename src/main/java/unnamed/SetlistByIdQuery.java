package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * The setlist with this database id as its editor and live mode show it: header (title, id, uuid)
 * and its presets and songs (with their sections) in stored order; null when there is no such
 * setlist.
 */
public final class SetlistByIdQuery implements Function1<SQLiteConnection, Setlist> {
    public final long id;

    public SetlistByIdQuery(long id) {
        this.id = id;
    }

    @Override
    public Setlist invoke(SQLiteConnection connection) {
        SetlistHeader header = null;
        SQLiteStatement statement = connection.prepare("SELECT title, uuid FROM setlists WHERE _id = ?");
        try {
            statement.bindLong(1, id);
            if (statement.step()) {
                header = new SetlistHeader(statement.getText(0));
                header.id = id;
                header.key = statement.getText(1);
            }
        } finally {
            // Closing in finally releases the statement even when binding or stepping throws.
            statement.close();
        }
        if (header == null) {
            return null;
        }
        ArrayList items = new ArrayList();
        // Both joins are LEFT joins, so an entry whose preset or song is gone still yields a row,
        // with null in both id columns.
        statement = connection.prepare("SELECT p._id, p.title, p.bpm, p.beatPattern, p.beatsPerBar, p.clicksPerBeat, p.uuid, s._id, s.uuid, s.title FROM setlist_presets sp LEFT JOIN presets p ON p._id = sp.preset_id LEFT JOIN songs s ON s._id = sp.song_id WHERE sp.setlist_id = ? ORDER BY sp._id");
        try {
            statement.bindLong(1, id);
            while (statement.step()) {
                // A preset wins when a row names both a preset and a song; a row that names
                // neither adds nothing.
                if (!statement.isNull(0)) {
                    Preset preset = new Preset(statement.getLong(0), statement.getText(1), (float) statement.getDouble(2), statement.getText(3), (int) statement.getLong(4), (int) statement.getLong(5), null);
                    preset.uuid = statement.getText(6);
                    items.add(preset);
                } else if (!statement.isNull(7)) {
                    items.add(new SongData(statement.getLong(7), statement.getText(8), statement.getText(9)));
                }
            }
        } finally {
            statement.close();
        }
        // A song's sections, as live mode plays them.
        for (Object item : items) {
            if (item instanceof SongData) {
                SongLoadTask.addSections(connection, (SongData) item);
            }
        }
        Setlist setlist = new Setlist(header, items);
        // Set again because the constructor leaves id null when the id is 0; for example, id 0
        // gives a header id of 0, then null, then 0L here.
        setlist.id = id;
        return setlist;
    }
}
