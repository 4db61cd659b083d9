package unnamed;

/**
 * The job failed for good; it is not retried.
 */
public final class SyncFailure extends SyncOutcome {
}
