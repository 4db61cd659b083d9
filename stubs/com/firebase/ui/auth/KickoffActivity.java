// Stand-in for FirebaseUI Auth's KickoffActivity (the sign-in flow), sign-in, kept as a plain
// stand-in (firebase-ui-auth is served, but needs firebase-auth, which is not): no network and
// no credential check. It signs in the account that the run offered beforehand (offerAccount:
// e-mail and name) with the first provider the app asked for, and ends at once with FirebaseUI's
// result. With nothing offered the user backs out (cancelled, no error); offerError makes the flow
// fail with a FirebaseUI error code (1 no network, 12 user disabled); an empty e-mail fails as
// Firebase's own check of it does (code 0, unknown error).
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.StandInUser;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class KickoffActivity extends Activity {
    public static final String EXTRA_ERROR_CODE = "extra_error_code";
    public static final String EXTRA_ERROR_MESSAGE = "extra_error_message";
    public static final String EXTRA_NEW_USER = "extra_new_user";

    private static String offeredEmail;
    private static String offeredName;
    private static int offeredError = -1;
    // The e-mails that already have an account (a later sign-in with one is a returning user).
    private static final Set<String> knownAccounts = new HashSet<>();

    // The account the next sign-in flows sign in; null e-mail: the user cancels.
    public static synchronized void offerAccount(String email, String displayName) {
        offeredEmail = email;
        offeredName = displayName;
        offeredError = -1;
    }

    public static synchronized void offerError(int code) {
        offeredError = code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        synchronized (KickoffActivity.class) {
            // An offered error outranks an offered account and stays for every later flow until
            // offerAccount resets it; FirebaseUI fails only when its sign-in really does.
            if (offeredError >= 0) {
                setResult(RESULT_CANCELED, result.putExtra(EXTRA_ERROR_CODE, offeredError).putExtra(EXTRA_ERROR_MESSAGE, "Sign-in failed"));
            } else if (offeredEmail == null) {
                setResult(RESULT_CANCELED);
            } else if (offeredEmail.trim().isEmpty()) {
                setResult(RESULT_CANCELED, result.putExtra(EXTRA_ERROR_CODE, 0).putExtra(EXTRA_ERROR_MESSAGE, "Given String is empty or null"));
            } else {
                List<String> providers = getIntent().getStringArrayListExtra("extra_providers");
                String providerId = providers == null || providers.isEmpty() ? "password" : providers.get(0);
                // New means the first sign-in with this e-mail in the process, since knownAccounts
                // is never cleared; FirebaseUI takes it from Firebase's account record instead.
                boolean newUser = knownAccounts.add(offeredEmail);
                FirebaseAuth.getInstance().setCurrentUser(new StandInUser(offeredEmail, offeredName, providerId));
                setResult(RESULT_OK, result.putExtra(EXTRA_NEW_USER, newUser));
            }
        }
        finish();
    }

    // The sign-in flow this screen runs (its view model; a stand-in, see unnamed.Flow).
    public static unnamed.Flow F;

    // Ends the screen with this result (HelperActivityBase.finish(resultCode, data)).
    public void finishWithResult(Intent data, int resultCode) {
        setResult(resultCode, data);
        finish();
    }
}
