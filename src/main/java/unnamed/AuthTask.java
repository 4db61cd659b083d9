/*
 * Adds the current user's account holder to StatusHolder's state.
 */
package unnamed;

/**
 * A sign-in operation on the current user.
 */
public class AuthTask extends StatusHolder {
    public AccountHolder currentUser;
}
