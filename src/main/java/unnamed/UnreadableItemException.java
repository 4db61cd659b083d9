/*
 * Runtime exception naming the entity type and item id, and wrapping the read failure as its
 * cause.
 */
package unnamed;

/**
 * A synced item whose data can't be read as its entity type.
 */
public final class UnreadableItemException extends RuntimeException {
    public final String entityType;
    public final String itemId;

    public UnreadableItemException(String entityType, String itemId, Throwable cause) {
        // The cause goes to the superclass so its stack trace stays attached.
        super("unreadable item: " + entityType + " " + itemId, cause);
        this.entityType = entityType;
        this.itemId = itemId;
    }
}
