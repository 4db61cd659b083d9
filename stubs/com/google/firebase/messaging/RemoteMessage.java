// Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging
// 24.0.1 is served, but the first-commit code reads members that its AAR keeps private or
// package-private: RemoteMessage.data and bundle, FirebaseMessaging.a(), WakeLockHolder,
// WithinAppServiceConnection.BindRequest): the message's extras bundle
// and its data map, built from the bundle on first use.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public final class RemoteMessage {
    public final Bundle bundle;
    /**
     * Nothing here fills this from the bundle, so it stays null until a caller assigns it, unlike
     * Firebase's getData, which builds the map from the extras.
     */
    public Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
