/*
 * A mutable record of one membership row: the owning collection's id and the member's type and
 * uuid.
 */
package unnamed;

/**
 * One collection_items row as the sync reads it: which collection holds which item.
 */
public class CollectionItemRef {
    public long collectionId;
    public String itemType;
    public String itemUuid;

    public CollectionItemRef() {
    }
}
