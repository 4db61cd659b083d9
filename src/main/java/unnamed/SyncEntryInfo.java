/*
 * Describes one locally changed item as immutable fields: id, entity type and change time.
 */
package unnamed;

/**
 * One locally changed item: its id, its entity type and when it changed.
 */
public final class SyncEntryInfo {
    public final String itemId;
    public final String entityType;
    public final long timestamp;

    public SyncEntryInfo(String itemId, String entityType, long timestamp) {
        this.itemId = itemId;
        this.entityType = entityType;
        this.timestamp = timestamp;
    }
}
