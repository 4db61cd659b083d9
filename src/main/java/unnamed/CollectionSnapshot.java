/*
 * A fixed view of the collections: their refs in display order, and a map from collection uuid to
 * the set of item keys it holds.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The collections at one moment: refs in display order and, per collection uuid, the items it
 * holds.
 */
public final class CollectionSnapshot {
    public final List<ItemRef> refs;
    public final Map<String, Set<PresetSongKey>> membership;

    public CollectionSnapshot(List<ItemRef> refs, Map<String, Set<PresetSongKey>> membership) {
        this.refs = refs;
        this.membership = membership;
    }

    /**
     * Answers false both when the uuid has no entry and when the set lacks the item.
     */
    public boolean containsItem(String collectionUuid, PresetSongKey item) {
        Set<PresetSongKey> items = membership.get(collectionUuid);
        return items != null && items.contains(item);
    }
}
