/*
 * Forwards LiveData changes to a collection screen. Every change, of either kind, ends in
 * updateTitleAndMenu, and kind 1 may store the emitted value in the screen's view model first.
 */
package unnamed;

import androidx.lifecycle.Observer;

/**
 * Observers of the collection screen. Kind 0: its items changed; kind 1: the collections changed
 * (kept in the view model; the favourites, recently used and built-in drums pages keep none, as they are no
 * collection of the user's to rename or delete). Both refresh the title and menu.
 */
public final class ListObserver implements Observer {
    public final CollectionFragment fragment;
    public final int kind;

    public ListObserver(CollectionFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Storing comes before the refresh, so the refresh runs with the value already stored. A
        // null view model skips storing but still refreshes.
        if (kind == 1 && fragment.collectionViewModel != null && !java.util.Arrays.asList("favourites", "recently_used", "drums").contains(fragment.collectionViewModel.collection)) {
            fragment.collectionViewModel.collections = value;
        }
        fragment.updateTitleAndMenu();
    }
}
