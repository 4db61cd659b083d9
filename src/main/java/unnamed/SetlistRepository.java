/*
 * Builds live database reads of setlists for the current account. The constructor caches the
 * database held by the repository holder. observeSetlists watches the setlists table, and
 * itemSource wraps that stream with a name filter for a list. findById and loadSetlist watch one
 * setlist together with every table its items draw from, so an edit to a song or preset refreshes
 * it too.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.melvario.metronome.persistence.MetronomeDb;

/**
 * The account's setlists as the setlists tab lists them: a live query of the setlists table.
 */
public final class SetlistRepository {
    public final MultiTypeHolder repository;
    public final MetronomeDb database;

    public SetlistRepository(MultiTypeHolder repository) {
        this.repository = repository;
        this.database = (MetronomeDb) repository.secondary;
    }

    // The current account, for the setlist queries.
    public DbConverters converters() {
        return new DbConverters(repository.getCurrentUserId());
    }

    // LiveData<List<SetlistEntity>>, re-read whenever the setlists table changes.
    public LiveData observeSetlists() {
        MetronomeDb db = (MetronomeDb) repository.secondary;
        // The query is built on each call with the user id read at that moment, so a later account
        // switch takes effect only through a new call.
        return db.getInvalidationTracker().createLiveData(new String[]{"setlists"}, false, new LibraryQuery(3, repository.getCurrentUserId()));
    }

    public BaseDataSource itemSource(LifecycleOwner owner) {
        NameFilter filter = new NameFilter();
        return new BaseDataSource(owner, observeSetlists(), filter, filter);
    }

    // LiveData<Setlist> of the setlist with this database id (null when absent), re-read when it or
    // its items change.
    public LiveData findById(Long id) {
        return database.getInvalidationTracker().createLiveData(new String[]{"setlists", "setlist_presets", "presets", "songs", "song_sections"}, false, new SetlistByIdQuery(id));
    }

    // The setlist with this row id, live (live mode).
    public LiveData loadSetlist(Long id) {
        return findById(id);
    }
}
