// Stand-in for FirebaseUI Auth's WelcomeBackIdpPrompt, sign-in, kept as a plain stand-in
// (firebase-ui-auth is served, but needs firebase-auth, which is not): the screen that asks a
// returning user to sign in with the provider the email belongs to.
// Nothing starts it here (KickoffActivity ends the flow first).
package com.firebase.ui.auth.ui.idp;

import com.firebase.ui.auth.ui.HelperActivityBase;

public class WelcomeBackIdpPrompt extends HelperActivityBase {
    // Request code field of the obfuscated build; unused by the screen itself.
    public static int G;

    // The provider the returning user signs in with (its "sign in" button starts it).
    public com.firebase.ui.auth.viewmodel.ProviderSignInBase provider;
}
