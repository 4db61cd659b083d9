// Stand-in for Firebase Cloud Messaging (WithinAppServiceConnection), not served: the connection
// that hands message intents to the app's messaging service. Only its bind request is used here:
// the intent and the task completed once the service handled it.
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class WithinAppServiceConnection {
    public static class BindRequest {
        public final Intent intent;
        public final TaskCompletionSource<Void> completion = new TaskCompletionSource<Void>();

        public BindRequest(Intent intent) {
            this.intent = intent;
        }
    }
}
