// Stand-in for FirebaseUI Auth's KickoffActivity, not served: there is no Firebase sign-in here,
// so the flow ends at once with an error result (code 0, unknown error) for the caller to show.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class KickoffActivity extends Activity {
    public static final String EXTRA_ERROR_CODE = "extra_error_code";
    public static final String EXTRA_ERROR_MESSAGE = "extra_error_message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent()
                .putExtra(EXTRA_ERROR_CODE, 0)
                .putExtra(EXTRA_ERROR_MESSAGE, "Firebase sign-in is not available");
        setResult(RESULT_CANCELED, result);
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
