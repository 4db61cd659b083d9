package unnamed;

/**
 * The job is done.
 */
public final class SyncSuccess extends SyncOutcome {
}
