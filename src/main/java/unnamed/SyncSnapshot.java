/*
 * Bundles what one sync round sends into immutable fields: the stored revision and epoch plus two
 * untyped lists.
 */
package unnamed;

import java.util.ArrayList;

/**
 * What one sync round sends: the stored revision and epoch, the changed entities and the
 * deleted items (ItemMetadata).
 */
public final class SyncSnapshot {
    public final long revision;
    public final int epochId;
    /**
     * Holds SyncEntity objects for changed items; itemMetadata holds the ItemMetadata of deleted
     * ones.
     */
    public final ArrayList entities;
    public final ArrayList itemMetadata;

    public SyncSnapshot(long revision, int epochId, ArrayList entities, ArrayList itemMetadata) {
        this.revision = revision;
        this.epochId = epochId;
        this.entities = entities;
        this.itemMetadata = itemMetadata;
    }
}
