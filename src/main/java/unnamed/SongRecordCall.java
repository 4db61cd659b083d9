/*
 * Runs one song write on a Room connection. The kind picks an insert or an update statement, which
 * gets the account, title and uuid bound (plus the id for an update) and is stepped once. After an
 * insert, the new row id is read with last_insert_rowid on the same connection. Both statements
 * are closed in finally blocks, even when binding or stepping throws.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.RSong;

import kotlin.jvm.functions.Function1;

/**
 * Writes a song row: kind 0 inserts it and gives the new id, kind 1 updates the row `song.id`.
 */
public final class SongRecordCall implements Function1<SQLiteConnection, Object> {
    public final MetronomeQueries queries;
    public final RSong song;
    public final int kind;

    public SongRecordCall(MetronomeQueries queries, RSong song, int kind) {
        this.queries = queries;
        this.song = song;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement stmt = connection.prepare(kind == 0
                ? "INSERT INTO songs (accountId, title, uuid) VALUES (?, ?, ?)"
                : "UPDATE songs SET accountId = ?, title = ?, uuid = ? WHERE _id = ?");
        try {
            String accountId = Converters.fromAccountRef(song.accountId);
            // A missing account reference is stored as SQL NULL rather than as text.
            if (accountId == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindText(1, accountId);
            }
            // A null title is written as an empty string, not as NULL.
            stmt.bindText(2, song.title == null ? "" : song.title);
            stmt.bindText(3, Converters.fromUuid(song.uuid));
            if (kind != 0) {
                stmt.bindLong(4, song.id);
            }
            stmt.step();
        } finally {
            stmt.close();
        }
        // An update returns null; only an insert goes on to read the row id.
        if (kind != 0) {
            return null;
        }
        // last_insert_rowid is tracked per connection, so it must run on this connection right
        // after the insert step to give this row's id.
        SQLiteStatement idStmt = connection.prepare("SELECT last_insert_rowid()");
        try {
            idStmt.step();
            return idStmt.getLong(0);
        } finally {
            idStmt.close();
        }
    }
}
