/*
 * Duplicates a song or preset under a name supplied by a naming dialog. The holder provides the
 * executor (tertiary) and the database (secondary) for songs, and savePreset for presets. A song
 * copy first saves the new row and then copies the original's section rows onto it in one SQL
 * statement. The kind chosen at construction decides how the incoming item is cast.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.MetronomeDb;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

/**
 * Makes a named copy of a library item in the repository, on its executor. Kind 0: a song (its
 * row and its sections, which keep playing the same presets). Kind 1: a preset.
 */
public final class CopyAction implements NameCallback {
    public final MultiTypeHolder holder;
    public final int kind;

    public CopyAction(MultiTypeHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onName(Object item, final String name) {
        switch (kind) {
            case 0: {
                // The item must be a SongData for kind 0, or the cast throws.
                final SongData original = (SongData) item;
                ((Executor) holder.tertiary).execute(new Runnable() {
                    @Override
                    public void run() {
                        final SongData copy = new SongData(0, null, name);
                        copy.uuid = java.util.UUID.randomUUID().toString();
                        // The save runs inline on this executor thread, before the section copy,
                        // so the insert below binds whatever id the save left in copy.id.
                        new SongSaveTask(holder, copy, 0).run();
                        MetronomeQueries dao = ((MetronomeDb) holder.secondary).getSongDao();
                        // Runs the statement on a database connection and blocks this executor
                        // thread until it finishes.
                        DBUtil.performBlocking(dao.database, false, true, new Function1<SQLiteConnection, Object>() {
                            @Override
                            public Object invoke(SQLiteConnection connection) {
                                // INSERT ... SELECT copies every section row of the original with
                                // song_id swapped for the copy's, read in _id order so the
                                // sections keep their sequence. An original without sections
                                // inserts nothing and leaves an empty song.
                                SQLiteStatement statement = connection.prepare("INSERT INTO song_sections (song_id, preset_id, bars) SELECT ?, preset_id, bars FROM song_sections WHERE song_id = ? ORDER BY _id");
                                try {
                                    statement.bindLong(1, copy.id);
                                    statement.bindLong(2, original.id);
                                    statement.step();
                                } finally {
                                    statement.close();
                                }
                                return null;
                            }
                        });
                    }
                });
                break;
            }
            // Every kind other than 0 is treated as a preset copy.
            default: {
                Preset original = (Preset) item;
                // Id 0 marks the copy as a new row; tempo, pattern, meter and settings are taken
                // from the original.
                Preset copy = new Preset(0, name, original.bpm, original.pattern, original.beatsPerBar, original.clicksPerBeat, original.settings);
                copy.type = original.type;
                // A new uuid makes the copy its own item (favourites, collections, sync).
                copy.uuid = java.util.UUID.randomUUID().toString();
                holder.savePreset(copy, null);
                break;
            }
        }
    }
}
