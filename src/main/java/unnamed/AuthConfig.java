/*
 * Static helpers used before an account is deleted. ensureInitialized fails fast when there is no
 * Firebase app, and startAccountTask returns a task that completes on the given executor.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.concurrent.Executor;

/**
 * The sign-in setup used when an account is deleted: the Firebase app must be initialised, and
 * the identity providers are signed out before the user is deleted.
 */
public final class AuthConfig {
    private AuthConfig() {
    }

    // Throws IllegalStateException when no Firebase app is set up.
    public static void ensureInitialized() {
        // Called only for its check; the returned app is discarded.
        FirebaseApp.getInstance();
    }

    /**
     * Signs the device out of the identity providers on the executor. No provider client (Google
     * sign-in, credential manager) is part of this build, so there is nothing to sign out of and
     * the task just completes there.
     */
    public static Task startAccountTask(Activity activity, Executor executor) {
        // The callable returns null, so the task succeeds with a null result once the executor
        // runs it, and listeners attached to it still fire.
        return Tasks.call(executor, () -> null);
    }
}
