// Stand-in for Firebase Cloud Messaging (WakeLockHolder) (firebase-messaging
// 24.0.1 is served, but the first-commit code reads members that its AAR keeps private or
// package-private: RemoteMessage.data and bundle, FirebaseMessaging.a(), WakeLockHolder,
// WithinAppServiceConnection.BindRequest): releases the wake lock held
// while a message intent is handled. The stand-in starts no message service and takes no wake
// locks, so there is none to release.
package com.google.firebase.messaging;

import android.content.Intent;

public final class WakeLockHolder {
    private WakeLockHolder() {
    }

    public static void completeWakefulIntent(Intent intent) {
    }
}
