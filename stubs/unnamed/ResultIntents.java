// Stand-in for FirebaseUI Auth's IdpResponse.getErrorIntent, sign-in, kept as a plain stand-in
// (firebase-ui-auth is served but needs firebase-auth, which is not): the result intent of a failed
// sign-in, carrying the error code and message the way the KickoffActivity stand-in does.
package unnamed;

import android.content.Intent;

import com.firebase.ui.auth.KickoffActivity;

public final class ResultIntents {
    private ResultIntents() {
    }

    public static Intent forError(Exception error) {
        int code = error instanceof CodedException ? ((CodedException) error).code : 0;
        return new Intent()
                .putExtra(KickoffActivity.EXTRA_ERROR_CODE, code)
                .putExtra(KickoffActivity.EXTRA_ERROR_MESSAGE, String.valueOf(error.getMessage()));
    }
}
