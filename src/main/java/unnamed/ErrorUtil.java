/*
 * Logs a background failure under a fixed tag and forwards it to AcraApplication.reportException.
 */
package unnamed;

import android.util.Log;

import com.melvario.metronome.AcraApplication;

/**
 * Logs an unexpected failure of background work and sends it to the crash reporter.
 */
public final class ErrorUtil {

    private ErrorUtil() {
    }

    public static void handle(Throwable t) {
        Log.e("IAPUnlockStatusManager", "Background task failed", t);
        // A Throwable that is not an Exception, such as an OutOfMemoryError, is only logged.
        if (t instanceof Exception) {
            AcraApplication.reportException((Exception) t);
        }
    }
}
