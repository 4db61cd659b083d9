// Stand-in for Firebase Cloud Messaging (WithinAppServiceConnection), not served: the connection
// that hands message intents to the app's messaging service. Only its bind request is used here:
// the task completed once the service handled the request's intent.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public class WithinAppServiceConnection {
    public static class BindRequest {
        public final TaskCompletionSource<Void> completion = new TaskCompletionSource<Void>();
    }
}
