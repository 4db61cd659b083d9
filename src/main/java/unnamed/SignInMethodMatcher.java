/*
 * Predicate over SignInMethod values.
 */
package unnamed;

import java.util.function.Predicate;

/**
 * Predicate whose test is chosen by {@code kind}. Kind 0: the sign-in method has the given
 * provider id.
 */
public final class SignInMethodMatcher implements Predicate {
    public final String providerId;
    public final int kind;

    public SignInMethodMatcher(String providerId, int kind) {
        this.providerId = providerId;
        this.kind = kind;
    }

    @Override
    public boolean test(Object object) {
        switch (kind) {
            default:
                // Every kind reaches this default. A null providerId never matches, and an
                // argument that is not a SignInMethod throws ClassCastException. Example:
                // "apple.com" matches only APPLE.
                return ((SignInMethod) object).providerId.equals(providerId);
        }
    }
}
