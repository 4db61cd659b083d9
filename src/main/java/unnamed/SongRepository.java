/*
 * Gives the library the current account's songs. observeSongs builds a Room invalidation-tracker
 * LiveData over the songs table, fed by a LibraryQuery of kind 1 for the current user. getSongs
 * wraps that LiveData in a name-filtered BaseDataSource for a lifecycle owner, and findSong looks
 * up one song by uuid through the holder.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.melvario.metronome.persistence.MetronomeDb;

/**
 * The account's songs as the library lists them: a live query of the songs table.
 */
public final class SongRepository {
    public final MultiTypeHolder repository;
    // The repository's executor, for song loads off the main thread.
    public final java.util.concurrent.Executor executor;

    public SongRepository(MultiTypeHolder repository) {
        this.repository = repository;
        // The holder's tertiary slot is cast to an Executor, so construction fails if it holds
        // anything else.
        this.executor = (java.util.concurrent.Executor) repository.tertiary;
    }

    // LiveData<List<SongData>>, re-read whenever the songs table changes.
    public LiveData observeSongs() {
        MetronomeDb db = (MetronomeDb) repository.secondary;
        // The false argument means the query is not run inside a transaction.
        return db.getInvalidationTracker().createLiveData(new String[]{"songs"}, false, new LibraryQuery(1, repository.getCurrentUserId()));
    }

    // The account's song with this uuid, or null (blocking).
    public SongData findSong(String uuid) {
        // A null uuid returns null without asking the repository.
        return uuid != null ? repository.findLibraryByName(uuid) : null;
    }

    public BaseDataSource getSongs(LifecycleOwner owner) {
        // One NameFilter object fills both filter roles of the data source, so both roles act on
        // the same object.
        NameFilter filter = new NameFilter();
        return new BaseDataSource(owner, observeSongs(), filter, filter);
    }
}
