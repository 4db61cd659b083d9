// Stand-in for FirebaseUI Auth's IdpConfig (named ProviderConfig in the app), sign-in, kept as a
// plain stand-in (firebase-ui-auth is served but needs firebase-auth, which is not): one sign-in
// provider and its options. Two configs are equal when their provider ids are.
package unnamed;

import android.os.Bundle;

public final class ProviderConfig {
    public final Bundle params;
    public final String providerId;

    public ProviderConfig(Bundle params, String providerId) {
        this.params = new Bundle(params);
        this.providerId = providerId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProviderConfig && providerId.equals(((ProviderConfig) o).providerId);
    }

    @Override
    public int hashCode() {
        return providerId.hashCode();
    }
}
