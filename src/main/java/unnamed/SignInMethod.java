/*
 * Each constant carries the Firebase provider id string used to match it, compared by
 * SignInMethodMatcher.
 */
package unnamed;

/**
 * Sign-in methods the account screens know, each with its Firebase provider id.
 */
public enum SignInMethod {
    GOOGLE("google.com"),
    APPLE("apple.com"),
    EMAIL_PASSWORD("password");

    public final String providerId;

    SignInMethod(String providerId) {
        this.providerId = providerId;
    }
}
