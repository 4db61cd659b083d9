/*
 * A list source for the built-in library, with a process-wide store reference and a way to re-sort
 * and re-filter after the settings change.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

/**
 * The built-in library as a filterable list source (kind 0): the shared store's entries, named
 * and matched by the local stores. One SharedStore serves every screen (sharedStore).
 */
public final class StoreRepository extends BaseDataSource {
    /**
     * volatile makes a store written on one thread visible to readers on other threads.
     */
    public static volatile SharedStore sharedStore;

    public StoreRepository(LifecycleOwner owner, SharedStore store, LocalStore entries, LocalStore criteria) {
        super(owner, store, entries, criteria);
    }

    // The settings changed (ResultHandler kind 7): the entries are sorted and filtered again.
    public final void refreshFilter() {
        ListEntityAdapter adapter = (ListEntityAdapter) second;
        // Locking the adapter keeps the entry swap, the dirty flag and the refilter together
        // against other code synchronized on it.
        synchronized (adapter) {
            // The sort order may have changed: the entries are sorted again (LocalStore.toEntries).
            adapter.entries = adapter.source.toEntries(adapter.entries);
            adapter.filter.dirty = true;
            // A detached adapter is only marked dirty; an attached one refilters now with its last
            // constraint.
            if (adapter.attached) {
                adapter.filter.filter(adapter.constraint);
            }
        }
    }
}
