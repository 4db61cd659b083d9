/*
 * Undoes a collection change from a snackbar click by sending the affected items back to the
 * collection repository, which is found through the clicked view's context.
 */
package unnamed;

import android.view.View;

import java.util.List;

/**
 * The undo of a collection change, run from its snackbar. Kind 1: puts the removed items back
 * into the collection. Kind 0: takes the added items out of the collection again.
 */
public final class UndoAction implements View.OnClickListener {
    public final List items;
    public final ItemRef collection;
    public final int kind;

    public UndoAction(List items, ItemRef collection, int kind) {
        this.items = items;
        this.collection = collection;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        CollectionRepository repository = AppServiceLocator.collectionRepository(view.getContext());
        // Any kind other than 0 takes the re-adding path below.
        if (kind == 0) {
            // removeFromCollection runs on the executor itself
            repository.removeFromCollection(collection.key != null ? collection.key : collection.id, items);
            return;
        }
        // Re-adding is queued as RepositoryTask kind 3 on the repository's executor and uses
        // collection.key with no id fallback.
        repository.executor.execute(new RepositoryTask(repository, collection.key, items, 3));
    }
}
