package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * The entries of one setlist in order, as SetlistItemRows (type "preset" or "song" and the item's
 * uuid); entries whose preset or song is gone are left out.
 */
public final class SetlistItemsQuery implements Function1<SQLiteConnection, Object> {
    public final DbConverters converters;
    public final long setlistId;

    public SetlistItemsQuery(DbConverters converters, long setlistId) {
        this.converters = converters;
        this.setlistId = setlistId;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        // CASE labels each row by which foreign key is set, and COALESCE takes the uuid from
        // whichever join matched; a preset wins when both keys are set.
        SQLiteStatement statement = connection.prepare("SELECT CASE WHEN sp.preset_id IS NOT NULL THEN 'preset' ELSE 'song' END, COALESCE(p.uuid, s.uuid) FROM setlist_presets sp LEFT JOIN presets p ON p._id = sp.preset_id LEFT JOIN songs s ON s._id = sp.song_id WHERE sp.setlist_id = ? ORDER BY sp._id");
        try {
            statement.bindLong(1, setlistId);
            ArrayList<SetlistItemRow> rows = new ArrayList<SetlistItemRow>();
            while (statement.step()) {
                // A null uuid means the joined preset or song is missing or has no uuid, so the
                // row is skipped.
                if (!statement.isNull(1)) {
                    rows.add(new SetlistItemRow(statement.getText(0), statement.getText(1)));
                }
            }
            return rows;
        } finally {
            statement.close();
        }
    }
}
