/*
 * Runs one setlist row write on a given SQLite connection, chosen by kind, as a Function1 that
 * receives the connection.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.melvario.metronome.persistence.RSetlist;

import kotlin.jvm.functions.Function1;

/**
 * Writes a setlists row through the DAO's setlist writers: kind 0 updates the row with its _id,
 * kind 1 inserts it and returns the new _id (Long).
 */
public final class SetlistWriteCall implements Function1<SQLiteConnection, Object> {
    public final MetronomeQueries dao;
    public final RSetlist row;
    public final int kind;

    public SetlistWriteCall(MetronomeQueries dao, RSetlist row, int kind) {
        this.dao = dao;
        this.row = row;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        // Kind 0 hands the row to metronomeTable5 and returns null. Every other kind goes to
        // metronomeTable2 and returns what insertAndReturnId gives.
        if (kind == 0) {
            dao.metronomeTable5.insert(connection, row);
            return null;
        }
        return dao.metronomeTable2.insertAndReturnId(connection, row);
    }
}
