// Stand-in for Firebase Authentication (com.google.firebase.auth), not served: there is no auth
// backend here. The current user is the account that the sign-in stand-in (KickoffActivity)
// signed in, kept for the process; auth state listeners hear of each change on the main thread.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    private static final FirebaseAuth DEFAULT = new FirebaseAuth();

    // Internal: the auth API client and the tenant id (none).
    public com.google.android.gms.internal.firebase_auth_api.zzafa e = new com.google.android.gms.internal.firebase_auth_api.zzafa();
    public String k;

    public static FirebaseAuth getInstance() {
        return DEFAULT;
    }

    /**
     * Ignores the app and answers the one shared instance, unlike Firebase, which keeps a separate
     * auth instance for each app.
     */
    public static FirebaseAuth getInstance(FirebaseApp app) {
        return DEFAULT;
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private volatile FirebaseUser currentUser;
    private final CopyOnWriteArrayList<AuthStateListener> listeners = new CopyOnWriteArrayList<>();

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        setCurrentUser(null);
    }

    // Called by the sign-in stand-in when its flow signs a user in.
    public void setCurrentUser(FirebaseUser user) {
        currentUser = user;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AuthStateListener listener : listeners) {
                listener.onAuthStateChanged(this);
            }
        });
    }

    // The listener hears the current state once, then every change.
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public FirebaseApp getApp() {
        return FirebaseApp.getInstance();
    }

    // There is no provider here to revoke a token at.
    public com.google.android.gms.tasks.Task<Void> revokeAccessToken(String authorizationCode) {
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }
}
