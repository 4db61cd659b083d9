/*
 * Pairs the ordered collection refs with a map from each collection to its members.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's collections as the library shows them: the collection refs in order, and each
 * collection's member set by collection id.
 */
public final class SearchResults {
    public final ArrayList<ItemRef> items;
    /**
     * A raw map, so readers must cast both the keys and the member sets they take from it.
     */
    public final HashMap setsByName;

    public SearchResults(ArrayList<ItemRef> items, HashMap setsByName) {
        this.items = items;
        this.setsByName = setsByName;
    }
}
