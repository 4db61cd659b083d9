/*
 * Runs one of two EventLogger shutdown actions chosen by kind. The thread it runs on depends on
 * where the caller posts it, not on this class.
 */
package unnamed;

/**
 * Shutdown steps of an EventLogger; kind 0 runs on the main thread and stops following the process
 * lifecycle, kind 1 runs on the I/O executor and writes the active session out.
 */
public final class AnalyticsTask implements Runnable {
    public final EventLogger logger;
    public final int kind;

    public AnalyticsTask(EventLogger logger, int kind) {
        this.logger = logger;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TrailLifecycleObserver.unregister(logger);
                return;
            case 1:
                logger.settings.persistSession();
                return;
            // Any other kind does nothing.
            default:
                return;
        }
    }
}
