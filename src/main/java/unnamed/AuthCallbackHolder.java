/*
 * Pairs a FirebaseAuth instance with an int kind; both are fixed at construction.
 */
package unnamed;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Receives the backend's answer for an auth operation of the given FirebaseAuth.
 */
public class AuthCallbackHolder {
    public final FirebaseAuth auth;
    public final int kind;

    public AuthCallbackHolder(FirebaseAuth auth, int kind) {
        this.auth = auth;
        this.kind = kind;
    }
}
