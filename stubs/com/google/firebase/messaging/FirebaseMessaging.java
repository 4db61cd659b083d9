// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging) (firebase-messaging
// 24.0.1 is served, but the first-commit code reads members that its AAR keeps private or
// package-private: RemoteMessage.data and bundle, FirebaseMessaging.a(), WakeLockHolder,
// WithinAppServiceConnection.BindRequest): without Play
// services no push token can be had, so the blocking token fetch fails as the real one does when
// the service is missing.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class FirebaseMessaging {
    private static final FirebaseMessaging DEFAULT = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return DEFAULT;
    }

    // The token request fails: no Play services to hand one out.
    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public final String a() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
