/*
 * Holds the server's sync answer as plain fields, with a page of server changes and optional epoch
 * data.
 */
package unnamed;

import java.util.List;

/**
 * Answer to POST /sync/sync (and /sync/delete_account). upToDate means the server took the
 * changes and nothing more is waiting; otherwise updated/deleted hold a page of server changes.
 * epochId (with epochStartRevision) is set when the server moved to another epoch.
 */
public final class SyncResponse {
    public boolean upToDate;
    public long revision;
    /**
     * These are boxed Integers, so null means the server sent no epoch change.
     */
    public Integer epochId;
    public Integer epochStartRevision;
    public List<SyncEntity> updated;
    public List<ItemMetadata> deleted;
}
