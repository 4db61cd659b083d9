/*
 * Immutable wrapper of the FirebaseId for the signed-in user.
 */
package unnamed;

/**
 * The user the sign-in service reports as signed in: account is the service's user id.
 */
public final class SignedInUser {
    public final FirebaseId account;

    public SignedInUser(FirebaseId account) {
        this.account = account;
    }
}
