package unnamed;

import androidx.lifecycle.Observer;

/**
 * Observers of the collection screen. Kind 0: its items changed; kind 1: the collections changed
 * (kept in the view model). Both refresh the title and menu.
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
        if (kind == 1 && fragment.collectionViewModel != null) {
            fragment.collectionViewModel.collections = value;
        }
        fragment.updateTitleAndMenu();
    }
}
