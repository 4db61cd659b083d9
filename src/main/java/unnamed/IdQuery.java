package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * A call on one row id while two accounts are merged: kind 1 reads the uuid of that song, kind 7
 * the uuid of that preset (String, or null when there is no row); kind 6 deletes that setlist
 * row (its entries are cleared before).
 */
public final class IdQuery implements Function1<SQLiteConnection, Object> {
    public final Long id;
    public final int kind;

    public IdQuery(Long id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        String sql;
        switch (kind) {
            case 1:
                sql = "SELECT uuid FROM songs WHERE _id = ?";
                break;
            case 7:
                sql = "SELECT uuid FROM presets WHERE _id = ?";
                break;
            default:
                sql = "DELETE FROM setlists WHERE _id = ?";
                break;
        }
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            if (id == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindLong(1, id);
            }
            if (kind == 6) {
                stmt.step();
                return null;
            }
            return stmt.step() && !stmt.isNull(0) ? stmt.getText(0) : null;
        } finally {
            stmt.close();
        }
    }
}
