package unnamed;

import com.melvario.metronome.R;

import java.util.Collections;
import java.util.List;

/**
 * What a library row's menu works with: the navigator that opens editors and the export screen
 * (null where there is none), the screen's activity, and the collection the list shows (null
 * outside a collection).
 */
public final class RowMenuHost implements ItemActionHandler {
    public final Object navigator;
    public final Object activity;
    public final ItemRef collection;

    public RowMenuHost(MainNavigator navigator, ActivityContext activity, ItemRef collection) {
        this.navigator = navigator;
        this.activity = activity;
        this.collection = collection;
    }

    @Override
    public boolean isInCollection() {
        return collection != null;
    }

    // Takes the row's item out of the shown collection; the snackbar's undo puts it back.
    public void removeFromCollection(ListItem entry) {
        if (collection == null) {
            return;
        }
        ActivityContext activity = (ActivityContext) this.activity;
        List items = Collections.singletonList(entry.key);
        CollectionRepository repository = AppServiceLocator.collectionRepository(activity);
        repository.removeFromCollection(collection.key != null ? collection.key : collection.id, items);
        UndoSnackbar.show(activity, activity.getResources().getQuantityString(R.plurals.removed_items_from_collection, 1, 1), new UndoAction(items, collection, 1));
    }
}
