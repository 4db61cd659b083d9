package unnamed;

/**
 * How deleting the sync account ended: DeletionSucceeded, DeletionFailed or DeletionNetworkError.
 */
public abstract class DeletionOutcome {
}
