// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging
// 24.0.1 is served, but the first-commit code reads members that its AAR keeps private or
// package-private: RemoteMessage.data and bundle, FirebaseMessaging.a(), WakeLockHolder,
// WithinAppServiceConnection.BindRequest): without Play
// services no message or token ever arrives, so the callbacks are only called by tests.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onNewToken(String token) {
    }

    // Hands a delivered intent to the callbacks: a new token or a received message.
    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
            onNewToken(intent.getStringExtra("token"));
        } else if ("com.google.android.c2dm.intent.RECEIVE".equals(action) && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
    }
}
