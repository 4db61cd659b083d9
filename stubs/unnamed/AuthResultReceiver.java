// Stand-in for firebase-auth's receiver of the web sign-in result (not served): without Firebase no
// sign-in can complete, so a received result fails the task.
// Only the members the app's copies call.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.BroadcastReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class AuthResultReceiver extends BroadcastReceiver {
    public final ReceiverRegistry registry;
    public final Activity activity;
    public final TaskCompletionSource taskCompletionSource;
    public final FirebaseAuth auth;
    public final FirebaseUser user;

    public AuthResultReceiver(ReceiverRegistry registry, Activity activity, TaskCompletionSource taskCompletionSource, FirebaseAuth auth, FirebaseUser user) {
        this.registry = registry;
        this.activity = activity;
        this.taskCompletionSource = taskCompletionSource;
        this.auth = auth;
        this.user = user;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ReceiverRegistry.instance != null) {
            ReceiverRegistry.unregisterReceiver(context);
        }
        this.taskCompletionSource.trySetException(new IllegalStateException("Firebase sign-in is not available"));
    }
}
