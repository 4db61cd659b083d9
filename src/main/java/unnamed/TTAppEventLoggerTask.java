/*
 * Runnable that calls one of three static TTAppEventLogger methods on the held logger, chosen by
 * action: 0 runs j, 1 runs c, and any other value runs e.
 */
package unnamed;

import com.tiktok.appevents.TTAppEventLogger;

public final class TTAppEventLoggerTask implements Runnable {
    public final int action;
    public final TTAppEventLogger logger;

    public TTAppEventLoggerTask(TTAppEventLogger tTAppEventLogger, int i) {
        this.action = i;
        this.logger = tTAppEventLogger;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        TTAppEventLogger tTAppEventLogger = this.logger;
        // Any action other than 0 or 1, including a negative one, falls through to e.
        switch (i) {
            case 0:
                TTAppEventLogger.j(tTAppEventLogger);
                return;
            case 1:
                TTAppEventLogger.c(tTAppEventLogger);
                return;
            default:
                TTAppEventLogger.e(tTAppEventLogger);
                return;
        }
    }
}
