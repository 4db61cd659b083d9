/*
 * isInCollection and removeFromCollection both hinge on collectionScreen being non-null, and
 * outside a collection the removal does nothing. navigator and activity are stored as Object
 * although the constructor takes typed values, so readers cast them back.
 */
package unnamed;

import java.util.Collections;

/**
 * What a library row's menu works with: the navigator that opens editors and the export screen
 * (null where there is none), the screen's activity, and the collection screen whose collection
 * the list shows (null outside a collection).
 */
public final class RowMenuHost implements ItemActionHandler {
    public final Object navigator;
    public final Object activity;
    public final CollectionFragment collectionScreen;

    public RowMenuHost(MainNavigator navigator, ActivityContext activity, CollectionFragment collectionScreen) {
        this.navigator = navigator;
        this.activity = activity;
        this.collectionScreen = collectionScreen;
    }

    @Override
    public boolean isInCollection() {
        return collectionScreen != null;
    }

    // Takes the row's item out of the shown collection; the snackbar's undo puts it back.
    public void removeFromCollection(ListItem entry) {
        if (collectionScreen != null) {
            // removeItems takes a list of keys, so the single key is wrapped in an immutable
            // one-element list.
            collectionScreen.removeItems(Collections.singletonList(entry.key));
        }
    }
}
