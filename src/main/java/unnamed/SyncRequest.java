/*
 * Carries the body of one sync request as immutable fields: this device's revision and epoch and
 * its local changes.
 */
package unnamed;

import java.util.List;

/**
 * Body of POST /sync/sync: where this device stands (revision, epoch) and its local changes.
 */
public final class SyncRequest {
    /**
     * The last server revision this device holds, with epochId naming the epoch it belongs to.
     */
    public final long revision;
    public final int epochId;
    // Changed entities (SyncEntity) and deleted items (ItemMetadata).
    public final List updated;
    /**
     * Deleted items (ItemMetadata).
     */
    public final List deleted;

    public SyncRequest(long revision, int epochId, List updated, List deleted) {
        this.revision = revision;
        this.epochId = epochId;
        this.updated = updated;
        this.deleted = deleted;
    }
}
