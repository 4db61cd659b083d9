// Stand-in for FirebaseUI Auth's AuthMethodPickerActivity, sign-in, kept as a plain stand-in
// (firebase-ui-auth is served, but needs firebase-auth, which is not): the screen listing the
// sign-in providers. Nothing starts it here (KickoffActivity ends the flow first).
package com.firebase.ui.auth.ui.idp;

import com.firebase.ui.auth.ui.HelperActivityBase;

public class AuthMethodPickerActivity extends HelperActivityBase {
    // A constant the app's copied result lambdas read only to load this class.
    public static final int I = 0;
}
