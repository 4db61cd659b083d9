// Stand-in for Firebase Authentication (com.google.firebase.auth), not served: there is no auth
// backend here, so nobody is ever signed in.
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

public class FirebaseAuth {
    private static final FirebaseAuth DEFAULT = new FirebaseAuth();

    // Internal: the auth API client and the tenant id (none).
    public com.google.android.gms.internal.firebase_auth_api.zzafa e = new com.google.android.gms.internal.firebase_auth_api.zzafa();
    public String k;

    public static FirebaseAuth getInstance() {
        return DEFAULT;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return DEFAULT;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public void signOut() {
    }

    public FirebaseApp getApp() {
        return FirebaseApp.getInstance();
    }

    // No account is ever signed in here, so there is no token to revoke.
    public com.google.android.gms.tasks.Task<Void> revokeAccessToken(String authorizationCode) {
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }
}
