/*
 * Looks the song up by uuid, then reads its sections joined with their presets, inside one
 * blocking database call made from whichever thread runs this task. The result, or null, is then
 * posted to the main looper. It goes to either the SongLoadCallback or the ActivityCallback,
 * depending on which constructor built the task. The static helpers read the sections of any song
 * id and are not tied to this task's uuid.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvario.metronome.persistence.MetronomeDb;

import kotlin.jvm.functions.Function1;

/**
 * Loads the song with this uuid (title and sections with their presets, in order) on the
 * repository's executor and hands it (null when absent) to the callback on the main thread.
 */
public final class SongLoadTask implements Runnable {
    public final SongRepository songs;
    public final SongLoadCallback callback;
    public final String uuid;
    // The song playback screen's receiver (ActivityCallback kind 4) when no SongLoadCallback is set.
    public final ActivityCallback target;

    public SongLoadTask(SongRepository songs, SongLoadCallback callback, String uuid) {
        this.songs = songs;
        this.callback = callback;
        this.uuid = uuid;
        // Exactly one of callback and target is non-null, and the main-thread dispatch relies on
        // that.
        this.target = null;
    }

    public SongLoadTask(TaskStore store, ActivityCallback target, String uuid) {
        this.songs = new SongRepository(store.repository);
        this.callback = null;
        this.uuid = uuid;
        this.target = target;
    }

    /** Adds the song's sections (readSections) to a list's song. */
    static SongData addSections(SQLiteConnection connection, SongData song) {
        // addEntry advances the song's anchorIndex as each section is added.
        for (SongSection section : readSections(connection, song.id)) {
            song.addEntry(section);
        }
        return song;
    }

    /** The song's sections in order, each with its preset and the pattern that preset plays. */
    static java.util.List<SongSection> readSections(SQLiteConnection connection, long songId) {
        java.util.List<SongSection> sections = new java.util.ArrayList<>();
        // The column indexes below follow this select list: 0 is bars, then the preset id, title,
        // bpm, pattern, beats, clicks and uuid. ORDER BY ss._id returns the sections in row-id
        // order.
        SQLiteStatement statement = connection.prepare("SELECT ss.bars, p._id, p.title, p.bpm, p.beatPattern, p.beatsPerBar, p.clicksPerBeat, p.uuid FROM song_sections ss JOIN presets p ON p._id = ss.preset_id WHERE ss.song_id = ? ORDER BY ss._id");
        try {
            statement.bindLong(1, songId);
            while (statement.step()) {
                // bpm is read as a double and narrowed to float; beats and clicks are narrowed
                // from long to int.
                Preset preset = new Preset(statement.getLong(1), statement.getText(2), (float) statement.getDouble(3), statement.getText(4), (int) statement.getLong(5), (int) statement.getLong(6), null);
                preset.uuid = statement.getText(7);
                // The pattern the section plays (rows show its sound, the player plays it).
                preset.type = BeatEditorModel.patternOf(preset);
                sections.add(new SongSection(preset, (int) statement.getLong(0)));
            }
        } finally {
            // Closed in finally, so the statement is released even when a step or read throws.
            statement.close();
        }
        return sections;
    }

    @Override
    public void run() {
        // The casts assume the repository's secondary is a MetronomeDb and that the block returns
        // a Song or null.
        final Song song = (Song) DBUtil.performBlocking((MetronomeDb) songs.repository.secondary, true, false, new Function1<SQLiteConnection, Object>() {
            @Override
            public Object invoke(SQLiteConnection connection) {
                Song song = null;
                SQLiteStatement statement = connection.prepare("SELECT _id, title FROM songs WHERE uuid = ?");
                try {
                    statement.bindText(1, uuid);
                    // Only the first matching row is read.
                    if (statement.step()) {
                        song = new Song(statement.getText(1));
                        song.id = statement.getLong(0);
                        song.uuid = uuid;
                    }
                } finally {
                    statement.close();
                }
                // Returning here skips the section query when no song has this uuid.
                if (song == null) {
                    return null;
                }
                for (SongSection section : readSections(connection, song.id)) {
                    // addSection keeps totalBars in step with the sections read.
                    song.addSection(section);
                }
                return song;
            }
        });
        // Delivery always happens on the main thread, even for a null song, so receivers may touch
        // views.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSongLoaded(song);
                } else {
                    target.accept(song);
                }
            }
        });
    }
}
