// Stand-in for FirebaseUI Auth's EmailLinkCatcherActivity, sign-in, kept as a plain stand-in
// (firebase-ui-auth is served, but needs firebase-auth, which is not): the screen an email sign-in
// link opens. With no Firebase sign-in here it ends at once, cancelled.
package com.firebase.ui.auth.ui.email;

import android.app.Activity;
import android.os.Bundle;

public class EmailLinkCatcherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
