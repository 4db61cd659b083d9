/*
 * Uncaught-exception handler that gives each throwable to the reporter, logs a message if
 * reporting throws, and then forwards the throwable to the previously installed handler when there
 * is one. Both variant branches run the same steps.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.ads.zzcaq;

/** Reports uncaught exceptions, then hands them on to the previous handler. */
public final class ReportingExceptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Selects a branch in uncaughtException, but both branches are identical, so every value
     * behaves the same.
     */
    public final int variant;
    public final Thread.UncaughtExceptionHandler previousHandler;
    public final zzcaq reporter;

    public ReportingExceptionHandler(zzcaq reporter, Thread.UncaughtExceptionHandler uncaughtExceptionHandler, int variant) {
        this.variant = variant;
        this.previousHandler = uncaughtExceptionHandler;
        this.reporter = reporter;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        switch (this.variant) {
            case 0:
                // A failure inside the reporter is only logged, so forwarding to the previous
                // handler still happens.
                try {
                    this.reporter.g(th);
                } catch (Throwable th2) {
                    try {
                        zzo.zzf("AdMob exception reporter failed reporting the exception.");
                    } catch (Throwable th3) {
                        // If logging also throws, the previous handler still receives the original
                        // throwable before the logging failure is rethrown.
                        if (this.previousHandler != null) {
                            this.previousHandler.uncaughtException(thread, th);
                        }
                        throw th3;
                    }
                }
                // With no previous handler, handling ends after reporting.
                if (this.previousHandler != null) {
                    this.previousHandler.uncaughtException(thread, th);
                }
                return;
            default:
                try {
                    this.reporter.g(th);
                } catch (Throwable th2) {
                    try {
                        zzo.zzf("AdMob exception reporter failed reporting the exception.");
                    } catch (Throwable th3) {
                        if (this.previousHandler != null) {
                            this.previousHandler.uncaughtException(thread, th);
                        }
                        throw th3;
                    }
                }
                if (this.previousHandler != null) {
                    this.previousHandler.uncaughtException(thread, th);
                }
                return;
        }
    }
}
