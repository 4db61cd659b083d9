// Stand-in for play-services-auth's SignInClient, sign-in, kept as a plain stand-in
// (play-services-auth is served): nobody is signed in to Google here,
// so signing out succeeds at once.
package com.google.android.gms.auth.api.identity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SignInClient {
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
