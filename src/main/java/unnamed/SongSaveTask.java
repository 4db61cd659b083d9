/*
 * Saves a song on the repository executor in up to three blocking Room calls, in order. The first
 * writes the song row, then a song with sections gets a LongWork call of kind 8 for that row id,
 * then one insert per section. The row id from the first call goes into song.id and becomes every
 * section's song_id, so the later calls depend on it.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import com.melvario.metronome.persistence.MetronomeDb;
import com.melvario.metronome.persistence.RSong;

import java.util.UUID;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 (MultiTypeHolder.saveLibraryAsync, run on the repository's executor): writes the song
 * into the current account's songs table; a song whose uuid is already stored keeps its row,
 * which gets the new title. The row id is stored back into the song. A song from the editor
 * (withSections) also gets its sections written again, in order.
 */
public final class SongSaveTask implements Runnable {
    public final MultiTypeHolder owner;
    public final SongData song;
    public final int kind;

    public SongSaveTask(MultiTypeHolder owner, SongData song, int kind) {
        this.owner = owner;
        this.song = song;
        this.kind = kind;
    }

    @Override
    public void run() {
        MetronomeQueries dao = ((MetronomeDb) owner.secondary).getSongDao();
        AccountRef account = owner.getCurrentUserId();
        final RSong row = new RSong();
        row.accountId = account;
        row.title = song.name;
        // UUID.fromString throws IllegalArgumentException on a malformed uuid, before anything is
        // written.
        row.uuid = UUID.fromString(song.uuid);
        // Looking up the uuid first lets an already stored song keep its row id; otherwise the
        // SongData's own id is used.
        Long known = dao.findSongId(account, song.uuid);
        row.id = known != null ? known : song.id;
        // INSERT OR REPLACE on the same _id keeps the row; an id of 0 makes a new one.
        final Long id = (Long) DBUtil.performBlocking(dao.database, false, true, new Function1<SQLiteConnection, Object>() {
            @Override
            public Object invoke(SQLiteConnection connection) {
                return new Helper(1).insertAndReturnId(connection, row);
            }
        });
        // Storing the id back lets a later save of this same SongData reuse the row.
        song.id = id;
        if (song.withSections) {
            // The sections are written again in their order.
            DBUtil.performBlocking(dao.database, false, true, new LongWork(id, 8));
            DBUtil.performBlocking(dao.database, false, true, new Function1<SQLiteConnection, Object>() {
                @Override
                public Object invoke(SQLiteConnection connection) {
                    for (SongSection section : song.getEntries()) {
                        // Each section prepares and closes its own statement. The rows go in
                        // getEntries order, all with the id from the first call.
                        androidx.sqlite.SQLiteStatement statement = connection.prepare("INSERT INTO song_sections (song_id, preset_id, bars) VALUES (?, ?, ?)");
                        try {
                            statement.bindLong(1, id);
                            // Only the preset's id links the section to its preset.
                            statement.bindLong(2, section.preset.id);
                            statement.bindLong(3, section.bars);
                            statement.step();
                        } finally {
                            statement.close();
                        }
                    }
                    return null;
                }
            });
        }
    }
}
