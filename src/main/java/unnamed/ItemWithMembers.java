/*
 * Packs one collection and its members into the export shape. Name and uuid are copied from the
 * ItemRef, and the members are appended to the inherited items list.
 */
package unnamed;

import java.util.List;

/**
 * One collection of the collections listing (SearchResults) with its members (PresetSongKeys) as a
 * list: an ItemCollection, as the export writes it.
 */
public class ItemWithMembers extends ItemCollection {
    /**
     * Transient, so Gson leaves the source ItemRef out of the export; only the copied uuid, name
     * and items are written.
     */
    public final transient ItemRef item;
    // The collection's uuid: an import matches its setlist by it.
    public final String uuid;

    public ItemWithMembers(ItemRef item, List members) {
        this.item = item;
        this.uuid = item.uuid;
        this.name = item.name;
        this.items.addAll(members);
    }
}
