/*
 * Immutable carrier of one signed-in user's id string.
 */
package unnamed;

/**
 * The Firebase user who just signed in, handed to the account merge or to the returning-user
 * path.
 */
public final class SignInToken {
    public final String userId;

    public SignInToken(String userId) {
        this.userId = userId;
    }
}
