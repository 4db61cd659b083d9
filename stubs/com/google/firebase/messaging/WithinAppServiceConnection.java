// Stand-in for Firebase Cloud Messaging (WithinAppServiceConnection) (firebase-messaging
// 24.0.1 is served, but the first-commit code reads members that its AAR keeps private or
// package-private: RemoteMessage.data and bundle, FirebaseMessaging.a(), WakeLockHolder,
// WithinAppServiceConnection.BindRequest): the connection
// that hands message intents to the app's messaging service. Only its bind request is used here:
// the task completed once the service handled the request's intent.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public class WithinAppServiceConnection {
    public static class BindRequest {
        public final TaskCompletionSource<Void> completion = new TaskCompletionSource<Void>();
    }
}
