package unnamed;

/**
 * The server removed the account (local data is cleaned up too).
 */
public final class DeletionSucceeded extends DeletionOutcome {
}
