// Stand-in for Firebase Cloud Messaging (WakeLockHolder), not served: releases the wake lock held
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
