/*
 * Holds a user and builds a ProviderResponse from two fixed values, false and null.
 */
package unnamed;

/**
 * Builds the sign-in response for a user.
 */
public class ProviderResponseBuilder {
    public final UserInfo user;

    public ProviderResponseBuilder(UserInfo user) {
        this.user = user;
    }

    // A response for a returning user: not new, no error.
    public ProviderResponse build() {
        return new ProviderResponse(false, null);
    }
}
