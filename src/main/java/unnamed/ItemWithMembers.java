package unnamed;

import java.util.List;

/**
 * One collection of the collections listing (SearchResults) with its members (PresetSongKeys) as a
 * list: an ItemCollection, as the export writes it.
 */
public class ItemWithMembers extends ItemCollection {
    public final transient ItemRef item;

    public ItemWithMembers(ItemRef item, List members) {
        this.item = item;
        this.name = item.name;
        this.items.addAll(members);
    }
}
