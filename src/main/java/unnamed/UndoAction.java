package unnamed;

import android.view.View;

import java.util.List;

/**
 * The undo of a collection change, run from its snackbar. Kind 1: puts the removed items back
 * into the collection.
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
        repository.executor.execute(new RepositoryTask(repository, collection.key, items, 3));
    }
}
