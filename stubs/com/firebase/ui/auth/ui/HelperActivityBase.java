// Stand-in for FirebaseUI Auth's HelperActivityBase, sign-in, kept as a plain stand-in
// (firebase-ui-auth is served, but needs firebase-auth, which is not): the base of its sign-in
// screens,
// handing out the FirebaseAuth they sign in with.
package com.firebase.ui.auth.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

public class HelperActivityBase extends AppCompatActivity {
    /**
     * Default instance only; FirebaseUI uses its flow's configured app.
     */
    public FirebaseAuth getAuth() {
        return FirebaseAuth.getInstance();
    }
}
