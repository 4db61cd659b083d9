/*
 * A Runnable that applies one collection change, chosen by kind.
 */
package unnamed;

import java.util.List;

/**
 * A collection change run on the repository's executor. Kind 3: add the items to the collection
 * with this key (the add-to-collection dialog's ticked row).
 */
public final class StoreUpdateTask implements Runnable {
    public final MultiTypeHolder store;
    public final String key;
    public final List items;
    public final int kind;

    public StoreUpdateTask(MultiTypeHolder store, String key, List items, int kind) {
        this.store = store;
        this.key = key;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                // Each run makes a new CollectionRepository over the same store.
                new CollectionRepository(store).addToCollection(key, items);
                return;
            // Kinds other than 3 do nothing.
            default:
                return;
        }
    }
}
