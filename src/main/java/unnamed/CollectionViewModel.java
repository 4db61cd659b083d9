/*
 * Picks, once in the constructor, which LiveData feeds the list. Scope 2 uses all presets and
 * scope 3 all songs. Otherwise the collection key selects the favourites, recently used or drums
 * source, or else a named collection. Most branches go through membersOf, which joins presets,
 * songs and a state source into one list. The collections field is set from outside and only read
 * by currentCollection.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * What a collection screen lists. Scope 1: the presets and songs of one collection (key
 * collection; "favourites": the account's favourites; "recently_used": the play history, last
 * played first; "drums": the built-in drum patterns); 2: all presets; 3: all songs. items is the live list shown; collections the
 * latest loaded collections (a CollectionState, null until loaded; always null on the
 * favourites and recently used pages).
 */
public final class CollectionViewModel {
    public final int scope;
    public final String collection;
    public final ItemRepository store;
    public final LiveData collectionsData;
    public final LiveData items;
    public Object collections;

    public CollectionViewModel(int scope, String collection, ItemRepository store, LiveData collectionsData) {
        this.scope = scope;
        this.collection = collection;
        this.store = store;
        this.collectionsData = collectionsData;
        // scope is tested before the collection key, so in scopes 2 and 3 the key is never looked
        // at.
        if (scope == 2) {
            items = store.presets();
        } else if (scope == 3) {
            items = store.songs();
        } else if ("favourites".equals(collection)) {
            // The library's favourites page: the starred presets and songs, live from library_favourites.
            items = membersOf(store.presets(), store.songs(), ((com.melvario.metronome.persistence.MetronomeDb) store.repository.secondary)
                    .getInvalidationTracker().createLiveData(new String[]{"library_favourites"}, false, new LibraryQuery(5, store.repository.getCurrentUserId())));
        } else if ("recently_used".equals(collection)) {
            // The library's recently used page: the played presets and songs, last played first.
            items = membersOf(store.presets(), store.songs(), store.recentlyUsed());
        } else if ("drums".equals(collection)) {
            // The library's built-in drum patterns: the library asset's entries that play on a drum kit.
            MutableData library = new MutableData();
            ((java.util.concurrent.Executor) store.repository.tertiary).execute(new DeferredActionRunnable(22, store.repository, library));
            // A DeferredActionRunnable posted on the executor fills the library data. This mapping
            // runs again on the main thread each time that data changes, rebuilding the whole
            // list.
            items = androidx.lifecycle.Transformations.map(library, new kotlin.jvm.functions.Function1() {
                @Override
                public Object invoke(Object entries) {
                    ArrayList list = new ArrayList();
                    for (Object entry : (List) entries) {
                        Preset preset = ((RequestRecord) entry).payload;
                        // clicksPerBeat is raised to at least 1, so a stored 0 builds the pattern
                        // as one click per beat.
                        MediaLayerInfo pattern = MessageFormat.createPattern(preset.beatsPerBar, Math.max(1, preset.clicksPerBeat), preset.pattern);
                        // An entry is dropped when its pattern resolves to the metronome kit, so
                        // only drum-kit patterns remain.
                        if (pattern.getTimingInfo() != Kit.METRONOME_KIT) {
                            // Overwrites the type field on the library's own Preset objects with
                            // the pattern built here.
                            preset.type = pattern;
                            list.add(preset);
                        }
                    }
                    return list;
                }
            });
        } else {
            // Any other key is a user collection. collectionsData must deliver a CollectionState,
            // because membersOf casts its value to one.
            items = membersOf(store.presets(), store.songs(), collectionsData);
        }
    }

    // The presets, then the songs, that are members of the collection; rebuilt on every change.
    private LiveData membersOf(final LiveData presets, final LiveData songs, final LiveData state) {
        // All three sources feed the same observer, so a change in any of them rebuilds the whole
        // list.
        final MediatorLiveData result = new MediatorLiveData();
        Observer update = new Observer() {
            @Override
            public void onChanged(Object value) {
                CollectionState collections = (CollectionState) state.getValue();
                List presetList = (List) presets.getValue();
                List songList = (List) songs.getValue();
                // Until all three sources hold a value, nothing is emitted. This avoids a partial
                // list briefly showing an empty collection.
                if (collections == null || presetList == null || songList == null) {
                    return;
                }
                // A key with no entry in itemsByGroup yields an empty list, and that empty list is
                // still published.
                Set members = (Set) collections.itemsByGroup.get(collection);
                ArrayList list = new ArrayList();
                if (members != null) {
                    // Presets are added before songs, each group in its source order. Only an
                    // ordered set changes that order below.
                    for (Object item : presetList) {
                        if (members.contains(PresetSongKey.ofPreset(((Preset) item).uuid))) {
                            list.add(item);
                        }
                    }
                    for (Object item : songList) {
                        if (members.contains(PresetSongKey.ofSong(((SongData) item).uuid))) {
                            list.add(item);
                        }
                    }
                }
                if (members instanceof LinkedHashSet) {
                    // An ordered set (the play history) gives the rows its order.
                    final ArrayList order = new ArrayList(members);
                    Collections.sort(list, new Comparator() {
                        @Override
                        public int compare(Object a, Object b) {
                            // Both indexes lie between -1 and the size of the set, so the
                            // subtraction cannot overflow.
                            return order.indexOf(keyOf(a)) - order.indexOf(keyOf(b));
                        }
                    });
                }
                // setValue must be called on the main thread; the MediatorLiveData source
                // callbacks run there.
                result.setValue(list);
            }
        };
        result.addSource(presets, update);
        result.addSource(songs, update);
        result.addSource(state, update);
        return result;
    }

    private static PresetSongKey keyOf(Object item) {
        // Any item that is not a Preset is treated as SongData, so another type would make this
        // cast throw.
        return item instanceof Preset ? PresetSongKey.ofPreset(((Preset) item).uuid) : PresetSongKey.ofSong(((SongData) item).uuid);
    }

    // The collection shown (scope 1) once the collections are loaded; null otherwise.
    public ItemRef currentCollection() {
        // Only a CollectionList value is searched. Before collections is set, or when it holds
        // something else, the result is null.
        return collections instanceof CollectionList ? ((CollectionList) collections).find(collection) : null;
    }

    public ItemRef getCurrentItem() {
        return currentCollection();
    }
}
