// Stand-in for FirebaseUI Auth's ProviderSignInBase, sign-in, kept as a plain stand-in
// (firebase-ui-auth is served, but needs firebase-auth, which is not): one sign-in provider's flow.
package com.firebase.ui.auth.viewmodel;

import com.firebase.ui.auth.ui.HelperActivityBase;
import com.google.firebase.auth.FirebaseAuth;

public abstract class ProviderSignInBase {
    public abstract void startSignIn(FirebaseAuth auth, HelperActivityBase activity, String providerId);
}
