/*
 * Sends an intent through a MessagingServiceConnection while holding a partial wake lock. The lock
 * is taken before sending and released in the completion listener of the returned task.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Hands a foreground intent to the messaging service while a wake lock keeps the device awake;
 * the lock is released when the service took the intent, or after a minute at most.
 */
public final class WakeLockHelper {
    private WakeLockHelper() {
    }

    public static void sendWakeful(Context context, MessagingServiceConnection connection, Intent intent) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager != null ? powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:messaging") : null;
        if (wakeLock != null) {
            // The 60000 ms timeout frees the lock by itself if the task never completes.
            wakeLock.acquire(60000L);
        }
        connection.sendIntent(intent).addOnCompleteListener(task -> {
            // isHeld stops a second release of a lock that its timeout already freed, which would
            // throw.
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        });
    }
}
