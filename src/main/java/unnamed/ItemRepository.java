/*
 * Opens live lists of the account's presets, songs and play history over one MultiTypeHolder, and
 * wraps any such live list in a filterable BaseDataSource. itemStore returns this same instance,
 * so callers can chain through it. Each list method builds its repository or query fresh on every
 * call.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * The account's presets and songs for the collection screens: live lists of both (the store) and
 * filterable list sources over any live list of them.
 */
public final class ItemRepository {
    public final MultiTypeHolder repository;

    public ItemRepository(MultiTypeHolder repository) {
        this.repository = repository;
    }

    public ItemRepository itemStore() {
        return this;
    }

    public LiveData presets() {
        // Builds a new PresetRepository over the same MultiTypeHolder on each call.
        return new PresetRepository(repository).observePresets();
    }

    public LiveData songs() {
        return new SongRepository(repository).observeSongs();
    }

    // The play history, newest first (LibraryQuery kind 6: the members of "recently_used"), re-read when it changes.
    public LiveData recentlyUsed() {
        // Room re-runs the LibraryQuery whenever the play_history table is invalidated; false
        // means the query does not run inside a transaction.
        return ((com.melvario.metronome.persistence.MetronomeDb) repository.secondary).getInvalidationTracker()
                .createLiveData(new String[]{"play_history"}, false, new LibraryQuery(6, repository.getCurrentUserId()));
    }

    public BaseDataSource itemSource(LifecycleOwner owner, LiveData items) {
        // One NameFilter instance is passed twice, serving as both the entry source and the filter
        // criteria.
        NameFilter filter = new NameFilter();
        return new BaseDataSource(owner, items, filter, filter);
    }
}
