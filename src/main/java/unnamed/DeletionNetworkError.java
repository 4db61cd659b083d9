package unnamed;

/**
 * The server could not be reached; trying again may work.
 */
public final class DeletionNetworkError extends DeletionOutcome {
}
