/*
 * Loads a list of setlists or songs in one query, then fills in their children through
 * MetronomeQueries, linking each row to its child list by row id.
 */
package unnamed;

import androidx.collection.LongSparseArray;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.RSetlist;
import com.melvario.metronome.persistence.RSong;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Reads the rows of `sql` (uuids bound first, the account last) with their children: kind 1
 * setlists as SetlistBundle, kind 0 songs as SongEntry.
 */
public final class UuidListCall implements Function1<SQLiteConnection, Object> {
    public final MetronomeQueries queries;
    public final String sql;
    public final List uuids;
    public final int size;
    public final AccountRef account;
    public final int kind;

    public UuidListCall(MetronomeQueries queries, String sql, List uuids, int size, AccountRef account, int kind) {
        this.queries = queries;
        this.sql = sql;
        this.uuids = uuids;
        this.size = size;
        this.account = account;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            // The first size entries of uuids fill placeholders 1 to size, so the sql must hold
            // exactly size uuid placeholders followed by one for the account; size 2, for example,
            // binds uuids at 1 and 2 and the account at 3.
            for (int i = 0; i < size; i++) {
                stmt.bindText(i + 1, (String) uuids.get(i));
            }
            String accountId = Converters.fromAccountRef(account);
            // A null account id is bound as NULL.
            if (accountId == null) {
                stmt.bindNull(size + 1);
            } else {
                stmt.bindText(size + 1, accountId);
            }
            // Column positions are found by name once, before the rows are read; a missing column
            // throws IllegalStateException.
            int idIndex = columnIndex(stmt, "_id");
            int uuidIndex = columnIndex(stmt, "uuid");
            int titleIndex = columnIndex(stmt, "title");
            ArrayList result = new ArrayList();
            // Maps each parent _id to the same list object stored in the result, so the later load
            // fills the bundles' entries or the songs' sections in place.
            LongSparseArray children = new LongSparseArray();
            while (stmt.step()) {
                long id = stmt.getLong(idIndex);
                ArrayList list = new ArrayList();
                children.put(id, list);
                // Any kind other than 1 builds songs.
                if (kind == 1) {
                    RSetlist setlist = new RSetlist();
                    setlist.id = id;
                    setlist.uuid = Converters.toUuid(stmt.getText(uuidIndex));
                    // accountId is set from the requested account, not read from the row.
                    setlist.accountId = account;
                    setlist.title = stmt.getText(titleIndex);
                    SetlistBundle bundle = new SetlistBundle();
                    bundle.setlist = setlist;
                    bundle.entries = list;
                    result.add(bundle);
                } else {
                    RSong song = new RSong();
                    song.id = id;
                    song.uuid = Converters.toUuid(stmt.getText(uuidIndex));
                    song.accountId = account;
                    song.title = stmt.getText(titleIndex);
                    SongEntry entry = new SongEntry();
                    entry.song = song;
                    entry.sections = list;
                    result.add(entry);
                }
            }
            // Children are loaded after all parents are read, in one call for the whole set; an
            // empty result still makes the call, with an empty map.
            if (kind == 1) {
                queries.loadSetlistPresets(connection, children);
            } else {
                queries.loadSongSections(connection, children);
            }
            return result;
        } finally {
            stmt.close();
        }
    }

    private static int columnIndex(SQLiteStatement stmt, String name) {
        // Linear search over the result columns with an exact, case-sensitive name match.
        for (int i = 0; i < stmt.getColumnCount(); i++) {
            if (name.equals(stmt.getColumnName(i))) {
                return i;
            }
        }
        throw new IllegalStateException("no column " + name);
    }
}
