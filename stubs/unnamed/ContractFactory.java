// Stand-in for FirebaseUI Auth's FirebaseAuthUIActivityResultContract (the app builds it as
// ContractFactory(2)), sign-in, kept as a plain stand-in (firebase-ui-auth is served but needs
// firebase-auth, which is not): starts the sign-in intent and turns the result into an AuthResult.
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.firebase.ui.auth.KickoffActivity;

public final class ContractFactory extends ActivityResultContract<Intent, AuthResult> {
    public final int kind;

    public ContractFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public AuthResult parseResult(int resultCode, Intent intent) {
        ProviderResponse response = null;
        if (intent != null && intent.hasExtra(KickoffActivity.EXTRA_ERROR_CODE)) {
            AuthError error = new AuthError(intent.getIntExtra(KickoffActivity.EXTRA_ERROR_CODE, 0), intent.getStringExtra(KickoffActivity.EXTRA_ERROR_MESSAGE));
            response = new ProviderResponse(false, error);
        } else if (intent != null && intent.hasExtra(KickoffActivity.EXTRA_NEW_USER)) {
            response = new ProviderResponse(intent.getBooleanExtra(KickoffActivity.EXTRA_NEW_USER, false), null);
        }
        return new AuthResult(resultCode, response);
    }
}
