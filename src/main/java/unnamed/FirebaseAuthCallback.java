/*
 * Receives FirebaseAuth sign-in results and errors. The type chosen at construction selects
 * between two handling variants. On success, both variants pass the user and token response to
 * FirebaseAuth.q with both flags true. Type 0 first runs Preconditions.h on both arguments and
 * stores the token on the AuthUserImpl. On error, a short list of status codes triggers
 * firebaseAuth.j(), and every other code is ignored.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzahd;
import com.google.firebase.auth.FirebaseAuth;

import j$.util.Objects;

public final class FirebaseAuthCallback implements AuthCallback, AuthErrorCallback {

    public final int type;
    public final FirebaseAuth firebaseAuth;

    public FirebaseAuthCallback(FirebaseAuth firebaseAuth, int type) {
        this.type = type;
        // Only type 1 may hold a null FirebaseAuth. Every other type requires a non-null one.
        switch (type) {
            case 1:
                this.firebaseAuth = firebaseAuth;
                break;
            default:
                Objects.requireNonNull(firebaseAuth);
                this.firebaseAuth = firebaseAuth;
                break;
        }
    }

    @Override
    public final void onAuthResult(zzahd tokenResponse, AuthUser user) {
        FirebaseAuth firebaseAuth = this.firebaseAuth;
        switch (this.type) {
            case 0:
                Preconditions.h(tokenResponse);
                Preconditions.h(user);
                AuthUser user2 = user;
                ((AuthUserImpl) user2).tokenResponse = tokenResponse;
                firebaseAuth.getClass();
                FirebaseAuth.q(firebaseAuth, user2, tokenResponse, true, true);
                break;
            default:
                FirebaseAuth.q(firebaseAuth, user, tokenResponse, true, true);
                break;
        }
    }

    @Override
    public final void onError(Status status) {
        FirebaseAuth firebaseAuth = this.firebaseAuth;
        switch (this.type) {
            case 0:
                int statusCode = status.a;
                // Type 0 accepts one status code more than the other types before calling j(). Any
                // code outside these lists returns without action.
                if (statusCode == 17011 || statusCode == 17021 || statusCode == 17005 || statusCode == 17091) {
                    firebaseAuth.j();
                    return;
                }
                return;
            default:
                int statusCode2 = status.a;
                if (statusCode2 == 17011 || statusCode2 == 17021 || statusCode2 == 17005) {
                    firebaseAuth.j();
                    return;
                }
                return;
        }
    }
}
