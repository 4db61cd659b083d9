/*
 * Packs the arguments of one applySnapshot call into a Runnable so they can be handed to code that
 * runs it later. All four values are fixed at construction and used only when run is called.
 */
package unnamed;

/**
 * Runs MetronomeSyncRepository.applySnapshot (inside the caller's transaction).
 */
public final class ApplySnapshotTask implements Runnable {
    public final MetronomeSyncRepository repository;
    public final AccountRef account;
    public final long version;
    public final SyncSnapshot snapshot;

    public ApplySnapshotTask(MetronomeSyncRepository repository, AccountRef account, long version, SyncSnapshot snapshot) {
        this.repository = repository;
        this.account = account;
        this.version = version;
        this.snapshot = snapshot;
    }

    @Override
    public final void run() {
        repository.applySnapshot(account, version, snapshot);
    }
}
