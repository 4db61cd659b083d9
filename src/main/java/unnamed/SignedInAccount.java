/*
 * Immutable wrapper around the AccountRef of the signed-in user's local account.
 */
package unnamed;

/**
 * The account state while a user is signed in: key is the local sync account the user's data is
 * stored under.
 */
public final class SignedInAccount {
    public final AccountRef key;

    public SignedInAccount(AccountRef key) {
        this.key = key;
    }
}
