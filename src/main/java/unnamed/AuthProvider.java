/*
 * Maps the app's sign-in providers to Firebase provider IDs and back, and picks a uid from a
 * user's linked providers.
 */
package unnamed;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;

import java.util.List;
import java.util.Optional;

/**
 * The sign-in providers the account screens offer; the order is the button index
 * (0 Google, 1 email, 2 Apple).
 */
public enum AuthProvider {
    GOOGLE("google.com"),
    EMAIL("password"),
    APPLE("apple.com");

    public final String providerId;

    AuthProvider(String providerId) {
        this.providerId = providerId;
    }

    /**
     * A linear search for an exact match. An unknown or null ID gives an empty Optional; for
     * example, "password" gives EMAIL.
     */
    public static Optional fromId(String providerId) {
        for (AuthProvider provider : values()) {
            if (provider.providerId.equals(providerId)) {
                return Optional.of(provider);
            }
        }
        return Optional.empty();
    }

    /**
     * The uid of the last linked provider that has one, or null.
     */
    public static String lastNonEmptyUid(FirebaseUser user) {
        List<? extends UserInfo> providers = user.getProviderData();
        // Walks from the end so the last listed provider wins; null and empty uids are skipped,
        // and no match returns null.
        for (int i = providers.size() - 1; i >= 0; i--) {
            String uid = providers.get(i).getUid();
            if (uid != null && !uid.isEmpty()) {
                return uid;
            }
        }
        return null;
    }
}
