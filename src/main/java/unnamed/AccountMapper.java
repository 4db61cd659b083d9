/*
 * Maps an account to a LiveData: every call builds a new live query through the database's
 * InvalidationTracker. A different account therefore yields a different query object, not an
 * updated one.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.melvario.metronome.persistence.MetronomeDb;

import kotlin.jvm.functions.Function1;

/**
 * For the current account (an AccountRef, null when signed out), the live Room query behind one
 * of MultiTypeHolder's lists, refreshed when its tables change: kind 1 the collections with their
 * members (SearchResults), 3 the presets, 4 the songs (the "library" lists), any other kind the
 * setlists. Same kinds and tables as the Rx build's DatabaseQueryFunction.
 */
public final class AccountMapper implements Function1 {
    public final MultiTypeHolder owner;
    public final int kind;

    public AccountMapper(MultiTypeHolder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        AccountRef account = (AccountRef) value;
        // owner.secondary must hold the MetronomeDb, or this cast fails.
        MetronomeDb db = (MetronomeDb) owner.secondary;
        switch (kind) {
            case 1:
                // LibraryQuery's first argument picks the query: 2 collections, 0 presets, 1
                // songs, 3 setlists; a change to any listed table reruns it.
                return db.getInvalidationTracker().createLiveData(new String[]{"collection_items", "presets", "songs", "collections"}, false, new LibraryQuery(2, account));
            case 3:
                return db.getInvalidationTracker().createLiveData(new String[]{"presets"}, false, new LibraryQuery(0, account));
            case 4:
                // The true argument makes Room run this query inside a transaction; the collection
                // and preset queries pass false.
                return db.getInvalidationTracker().createLiveData(new String[]{"presets", "song_sections", "songs"}, true, new LibraryQuery(1, account));
            default:
                return db.getInvalidationTracker().createLiveData(new String[]{"presets", "song_sections", "songs", "setlist_presets", "setlists"}, true, new LibraryQuery(3, account));
        }
    }
}
