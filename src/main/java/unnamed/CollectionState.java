/*
 * Extends the collection list with a raw map from collection key to its member set.
 * CollectionViewModel reads this map, casting each value to a Set of PresetSongKey.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The collections with their members: itemsByGroup maps a collection's key to the set of its
 * members (PresetSongKey).
 */
public final class CollectionState extends CollectionList {
    public final HashMap itemsByGroup;

    public CollectionState(ArrayList<ItemRef> items, HashMap itemsByGroup) {
        super(items);
        this.itemsByGroup = itemsByGroup;
    }
}
