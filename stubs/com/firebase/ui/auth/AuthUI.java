// Stand-in for FirebaseUI Auth's AuthUI, sign-in, kept as a plain stand-in (firebase-ui-auth is
// served, but needs firebase-auth, which is not): only the provider configuration (IdpConfig)
// is used here.
package com.firebase.ui.auth;

public final class AuthUI {
    private AuthUI() {
    }

    public static final class IdpConfig {
        private final String providerId;

        /**
         * Public here; FirebaseUI makes IdpConfig only through its builders.
         */
        public IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }
    }
}
