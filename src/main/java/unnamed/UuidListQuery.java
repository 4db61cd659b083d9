/*
 * Reads presets or library favourites for one account whose uuid is in a given list, building each
 * row object by column name.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.RPreset;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Reads the rows of `sql` (account bound first, then the uuids): kind 0 presets as RPreset, kind 1
 * library favourites as FavouriteRecord.
 */
public final class UuidListQuery implements Function1<SQLiteConnection, Object> {
    public final String sql;
    public final AccountRef account;
    public final List uuids;
    public final int kind;

    public UuidListQuery(String sql, AccountRef account, List uuids, int kind) {
        this.sql = sql;
        this.account = account;
        this.uuids = uuids;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            // The account takes placeholder 1, so the sql must name it before the uuid list; the
            // uuids follow from 2, so three uuids are bound at 2, 3 and 4.
            SyncStateDao.bindAccount(stmt, 1, account);
            for (int i = 0; i < uuids.size(); i++) {
                // Elements of uuids must be strings; any other type throws ClassCastException
                // here.
                stmt.bindText(i + 2, (String) uuids.get(i));
            }
            ArrayList result = new ArrayList();
            while (stmt.step()) {
                // Any kind other than 1 builds presets.
                if (kind == 1) {
                    FavouriteRecord favourite = new FavouriteRecord();
                    // Column positions are looked up by name on every row, not once.
                    favourite.id = stmt.getLong(StatementColumns.columnIndex(stmt, "_id"));
                    // The account comes from the request, not from the row.
                    favourite.accountRef = account;
                    favourite.uuid = Converters.toUuid(stmt.getText(StatementColumns.columnIndex(stmt, "uuid")));
                    result.add(favourite);
                } else {
                    RPreset preset = new RPreset();
                    preset.id = stmt.getLong(StatementColumns.columnIndex(stmt, "_id"));
                    preset.accountId = account;
                    preset.title = stmt.getText(StatementColumns.columnIndex(stmt, "title"));
                    preset.bpm = stmt.getDouble(StatementColumns.columnIndex(stmt, "bpm"));
                    preset.beatPattern = stmt.getText(StatementColumns.columnIndex(stmt, "beatPattern"));
                    // beatsPerBar and clicksPerBeat are read as long and narrowed to int.
                    preset.beatsPerBar = (int) stmt.getLong(StatementColumns.columnIndex(stmt, "beatsPerBar"));
                    preset.clicksPerBeat = (int) stmt.getLong(StatementColumns.columnIndex(stmt, "clicksPerBeat"));
                    preset.uuid = Converters.toUuid(stmt.getText(StatementColumns.columnIndex(stmt, "uuid")));
                    result.add(preset);
                }
            }
            // Empty when no row matches.
            return result;
        } finally {
            stmt.close();
        }
    }
}
