// Stand-in for play-services-auth's Identity (com.google.android.gms.auth.api.identity), sign-in,
// kept as a plain stand-in (play-services-auth is served):
// the entry point of Google Identity Services. Only the sign-in client the app's copies use.
package com.google.android.gms.auth.api.identity;

import android.content.Context;

public final class Identity {
    private Identity() {
    }

    public static SignInClient getSignInClient(Context context) {
        return new SignInClient();
    }
}
