/*
 * Wraps the loaded list of collection refs and looks one up by its key.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The user's collections as loaded: the collection refs in name order.
 */
public class CollectionList {
    public final ArrayList<ItemRef> items;

    public CollectionList(ArrayList<ItemRef> items) {
        this.items = items;
    }

    // The collection with this key (its uuid), or null.
    public final ItemRef find(String key) {
        if (key == null) {
            return null;
        }
        for (ItemRef ref : items) {
            if (key.equals(ref.key)) {
                return ref;
            }
        }
        return null;
    }
}
