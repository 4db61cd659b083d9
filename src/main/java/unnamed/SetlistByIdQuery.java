package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * The setlist with this database id as its editor shows it: header (title, id, uuid) and its
 * presets in stored order (rows holding a song are not shown by the editor); null when there is
 * no such setlist.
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
            statement.close();
        }
        if (header == null) {
            return null;
        }
        ArrayList items = new ArrayList();
        statement = connection.prepare("SELECT p._id, p.title, p.bpm, p.beatPattern, p.beatsPerBar, p.clicksPerBeat, p.uuid FROM setlist_presets sp JOIN presets p ON p._id = sp.preset_id WHERE sp.setlist_id = ? ORDER BY sp._id");
        try {
            statement.bindLong(1, id);
            while (statement.step()) {
                Preset preset = new Preset(statement.getLong(0), statement.getText(1), (float) statement.getDouble(2), statement.getText(3), (int) statement.getLong(4), (int) statement.getLong(5), null);
                preset.uuid = statement.getText(6);
                items.add(preset);
            }
        } finally {
            statement.close();
        }
        Setlist setlist = new Setlist(header, items);
        setlist.id = id;
        return setlist;
    }
}
