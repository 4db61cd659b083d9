package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Starts the messaging service; knows whether the app may hold a wake lock while doing so.
 */
public final class ServiceStarter {
    private static ServiceStarter instance;

    /**
     * Synchronized so two threads that reach the first access together still get the same
     * instance.
     */
    public static synchronized ServiceStarter getInstance() {
        if (instance == null) {
            instance = new ServiceStarter();
        }
        return instance;
    }

    public boolean canUseWakeLock(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
    }

    // Starts the service for the intent: 0 when started, 402 when a background start is refused,
    // 401 when the caller lacks the permission, 404 when no service takes it.
    public int startService(Context context, Intent intent) {
        try {
            // A null ComponentName from startService means no service matched the intent, which is
            // reported as 404.
            return context.startService(intent) != null ? 0 : 404;
        } catch (SecurityException e) {
            return 401;
        } catch (IllegalStateException e) {
            return 402;
        }
    }
}
