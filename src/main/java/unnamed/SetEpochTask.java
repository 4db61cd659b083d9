package unnamed;

/**
 * Moves an account to the server's epoch and its start revision (kind 1), inside a transaction.
 */
public final class SetEpochTask implements Runnable {
    public final MetronomeSyncRepository repository;
    public final AccountRef account;
    public final int epochId;
    public final int startRevision;
    public final int kind;

    public SetEpochTask(MetronomeSyncRepository repository, AccountRef account, int epochId, int startRevision, int kind) {
        this.repository = repository;
        this.account = account;
        this.epochId = epochId;
        this.startRevision = startRevision;
        this.kind = kind;
    }

    @Override
    public final void run() {
        repository.database.syncStateDao().setEpoch(account, epochId, startRevision);
    }
}
