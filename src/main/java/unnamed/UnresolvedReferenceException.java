/*
 * Runtime exception naming the item that holds a reference and the id it points to.
 */
package unnamed;

/**
 * A synced item refers to another item (targetId) that is not there.
 */
public final class UnresolvedReferenceException extends RuntimeException {
    public final String entityType;
    public final String itemId;
    public final String targetId;

    public UnresolvedReferenceException(String entityType, String itemId, String targetId) {
        // Example: type song, item a and target b give the message "unresolved reference: song a
        // -> b".
        super("unresolved reference: " + entityType + " " + itemId + " -> " + targetId);
        this.entityType = entityType;
        this.itemId = itemId;
        this.targetId = targetId;
    }
}
