// Stand-in for FirebaseUI Auth's WelcomeBackEmailLinkPrompt, sign-in, kept as a plain stand-in
// (firebase-ui-auth is served, but needs firebase-auth, which is not): the screen that sends a
// returning user a sign-in link for the account the email belongs to.
// Nothing starts it here (KickoffActivity ends the flow first).
package com.firebase.ui.auth.ui.email;

import com.firebase.ui.auth.ui.HelperActivityBase;

public class WelcomeBackEmailLinkPrompt extends HelperActivityBase {
    // Request code field of the obfuscated build; unused by the screen itself.
    public static int F;
}
