package unnamed;

/**
 * The job failed for now; WorkManager retries it later.
 */
public final class SyncRetry extends SyncOutcome {
}
