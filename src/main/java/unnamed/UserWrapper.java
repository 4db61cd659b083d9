/*
 * Pairs a signed-in user with the credential used.
 */
package unnamed;

/**
 * A sign-in result carrying the user and the credential used.
 */
public class UserWrapper implements SignInResult {
    public UserRecord user;
    public Object credential;
}
