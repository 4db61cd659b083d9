/*
 * Imports a setlist into the current account's database in three steps: find an existing setlist
 * by uuid, update or insert its header, then write its entries. The uuid lookup runs StringWork
 * kind 0 in a blocking database call. A setlist that is found has its entries cleared and its
 * title replaced. Entries are resolved to song or preset row ids before any entry is inserted, and
 * the inserts then run together in one blocking call.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.MetronomeDb;
import com.melvario.metronome.persistence.RSetlist;

import java.util.ArrayList;
import java.util.UUID;

import kotlin.jvm.functions.Function1;

/**
 * A store write run on the repository's executor. kind 1 stores an imported setlist in the
 * current account: the setlist with the same key (uuid) is replaced (title and entries), otherwise
 * a new setlist is inserted. Entries whose preset or song is not in the account are left out.
 */
public final class StoreTaskRunnable implements Runnable {
    public final MultiTypeHolder holder;
    public final Setlist setlist;
    public final int kind;

    public StoreTaskRunnable(MultiTypeHolder holder, Setlist setlist, int kind) {
        this.holder = holder;
        this.setlist = setlist;
        this.kind = kind;
    }

    @Override
    public void run() {
        final MetronomeQueries queries = ((MetronomeDb) holder.secondary).getSongDao();
        AccountRef account = holder.getCurrentUserId();
        SetlistHeader header = setlist.header;
        UUID uuid = null;
        // A null or malformed key leaves uuid null, so no lookup runs and a new random uuid is
        // stored.
        if (header.key != null) {
            try {
                uuid = UUID.fromString(header.key);
            } catch (IllegalArgumentException e) {
                // not a uuid: stored as a new setlist
            }
        }
        Long existing = uuid == null ? null
                : (Long) DBUtil.performBlocking(queries.database, true, false, new StringWork(uuid.toString(), account, 0));
        final long setlistId;
        if (existing != null) {
            setlistId = existing;
            // Old entries are deleted before the new ones are written, so the import replaces the
            // list rather than merging into it.
            queries.clearSetlistItems(setlistId);
            // A null name keeps the stored title, because rename returns early.
            rename(queries, setlistId, header.name);
        } else {
            RSetlist row = new RSetlist();
            row.uuid = uuid != null ? uuid : UUID.randomUUID();
            row.accountId = account;
            row.title = header.name;
            setlistId = queries.setlistInsert(row);
        }

        // Entries are resolved to row ids first, then written in their order.
        final ArrayList<long[]> rows = new ArrayList<long[]>();
        // Each row is {type, id}, with 1 for a song and 0 for a preset. For example, items song A
        // (found), preset B (missing) and preset C (found) give [{1, A}, {0, C}]: two inserts in
        // that order.
        for (Object item : setlist.items) {
            SetlistItem entry = (SetlistItem) item;
            // Any type other than SONG is looked up as a preset.
            if (entry.type == ItemType.SONG) {
                Long songId = queries.findSongId(account, entry.id);
                if (songId != null) {
                    rows.add(new long[]{1, songId});
                }
            } else {
                Long presetId = queries.findPresetId(account, entry.id);
                if (presetId != null) {
                    rows.add(new long[]{0, presetId});
                }
            }
        }
        DBUtil.performBlocking(queries.database, false, true, new Function1<SQLiteConnection, Object>() {
            @Override
            public Object invoke(SQLiteConnection connection) {
                for (long[] row : rows) {
                    // Exactly one of preset_id and song_id is set per row; the other is written as
                    // NULL.
                    SQLiteStatement statement = connection.prepare(row[0] == 1
                            ? "INSERT INTO setlist_presets (setlist_id, preset_id, song_id) VALUES (?, NULL, ?)"
                            : "INSERT INTO setlist_presets (setlist_id, preset_id, song_id) VALUES (?, ?, NULL)");
                    try {
                        statement.bindLong(1, setlistId);
                        statement.bindLong(2, row[1]);
                        statement.step();
                    } finally {
                        // Statements are closed in finally, so a failing step still releases them.
                        statement.close();
                    }
                }
                return null;
            }
        });
    }

    private static void rename(MetronomeQueries queries, final long setlistId, final String title) {
        if (title == null) {
            return;
        }
        DBUtil.performBlocking(queries.database, false, true, new Function1<SQLiteConnection, Object>() {
            @Override
            public Object invoke(SQLiteConnection connection) {
                SQLiteStatement statement = connection.prepare("UPDATE setlists SET title = ? WHERE _id = ?");
                try {
                    statement.bindText(1, title);
                    statement.bindLong(2, setlistId);
                    statement.step();
                } finally {
                    statement.close();
                }
                return null;
            }
        });
    }
}
