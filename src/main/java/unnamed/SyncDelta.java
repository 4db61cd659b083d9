/*
 * Holds one pushed incremental update, read as plain fields: target revision, epoch, changed
 * entities and deleted items.
 */
package unnamed;

import java.util.List;

/**
 * One pushed incremental update: the server revision it brings the account to (version), the
 * epoch it belongs to (baseVersion), and the changed entities (SyncEntity) and deleted items
 * (ItemMetadata).
 */
public final class SyncDelta {
    public long version;
    public int baseVersion;
    public List<SyncEntity> entities;
    public List<ItemMetadata> itemMetadata;
}
