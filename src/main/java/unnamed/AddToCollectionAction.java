/*
 * Handles the two outcomes of a collection pick. onPicked writes the items into an existing
 * collection on a CollectionRepository's executor, then reports through DispatchingConsumer kind 0
 * on the UI thread. onNewCollection creates a named collection through the store and, when onDone
 * is set, runs it on the UI thread after a hop through the store's tertiary executor.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Adds items (PresetSongKey) to the collection picked in a CollectionPicker, on the repository's
 * executor; then, on the UI thread, onDone runs (may be null) and a snackbar tells how many were
 * added, with an undo. name is the item's name, the picker's title.
 */
public final class AddToCollectionAction {
    public final CollectionPicker picker;
    public final ActivityContext activity;
    public final List items;
    public final Runnable onDone;
    public final String name;

    public AddToCollectionAction(CollectionPicker picker, ActivityContext activity, List items, Runnable onDone, String name) {
        this.picker = picker;
        this.activity = activity;
        this.items = items;
        this.onDone = onDone;
        this.name = name;
    }

    public void onPicked(final ItemRef collection) {
        final CollectionRepository repository = new CollectionRepository(picker.store);
        repository.executor.execute(new Runnable() {
            @Override
            public void run() {
                // The collection's key wins; its id is used only when key is null.
                repository.addToCollection(collection.key != null ? collection.key : collection.id, items);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread only after addToCollection has returned, with
                        // onDone, the items and the picked collection.
                        new DispatchingConsumer(0, onDone, items, activity).accept(collection);
                    }
                });
            }
        });
    }

    // A new collection of that name gets the items (SectionUpdateTask creates it).
    public void onNewCollection(String collectionName) {
        // The items are copied into a new list, so later changes to items do not reach the queued
        // update.
        picker.store.updateSongSectionsAsync(collectionName, new java.util.ArrayList(items));
        if (onDone != null) {
            ((Executor) picker.store.tertiary).execute(new Runnable() {
                @Override
                public void run() {
                    activity.runOnUiThread(onDone);
                }
            });
        }
    }
}
