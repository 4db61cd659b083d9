/*
 * Hands intents to a service through startService and reports the outcome as an already finished
 * Task.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The process-wide link to the app's messaging service: intents are handed to the service and
 * the task completes once it took them.
 */
public class MessagingServiceConnection {
    public final Context context;

    public MessagingServiceConnection(Context context) {
        // Falls back to the given context when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Task sendIntent(Intent intent) {
        try {
            // A RuntimeException from startService, such as the platform refusing a background
            // start, becomes a failed task instead of propagating to the caller.
            context.startService(intent);
            // Success means only that startService returned, not that the service has handled the
            // intent.
            return Tasks.forResult(null);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }
}
