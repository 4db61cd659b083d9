/*
 * Exposes the current account's collections as LiveData that re-runs LibraryQuery kind 2 whenever
 * the collections or collection_items tables change. It also wraps any list LiveData in a
 * name-filtered BaseDataSource. The static latest field is shared by all instances, and volatile
 * makes a value written on one thread visible on others.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.melvario.metronome.persistence.MetronomeDb;

/**
 * The user's collections of presets and songs: a live query of the collections and their items
 * (SearchResults), and filterable list sources over it.
 */
public final class PresetStore {
    public final MultiTypeHolder repository;
    // The collections as last loaded for the library (set by MappingFunction kind 15).
    public static volatile SearchResults latest;

    public PresetStore(MultiTypeHolder repository) {
        this.repository = repository;
    }

    // LiveData<SearchResults>, re-read whenever a collection or its items change.
    public LiveData getEntries() {
        MetronomeDb db = (MetronomeDb) repository.secondary;
        // Both tables are observed because adding or removing an item changes a collection's
        // contents without touching the collection's own row.
        return db.getInvalidationTracker().createLiveData(new String[]{"collections", "collection_items"}, false, new LibraryQuery(2, repository.getCurrentUserId()));
    }

    // A list source over entries (a LiveData of a List), filtered by name.
    public BaseDataSource createList(LifecycleOwner owner, LiveData entries) {
        NameFilter filter = new NameFilter();
        // One NameFilter instance fills both filter parameters of the data source.
        return new BaseDataSource(owner, entries, filter, filter);
    }
}
