package unnamed;

/**
 * The account was not deleted (no matching local account, no token, or refused).
 */
public final class DeletionFailed extends DeletionOutcome {
}
