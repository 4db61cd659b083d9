package unnamed;

/**
 * Result of one sync job: SyncSuccess, SyncFailure (give up) or SyncRetry (try again later).
 */
public abstract class SyncOutcome {
}
