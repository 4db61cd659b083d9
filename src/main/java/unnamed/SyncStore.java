package unnamed;

/**
 * The local side of sync (MetronomeSyncRepository): snapshots of local changes and storing the
 * server's changes.
 */
public interface SyncStore {
}
