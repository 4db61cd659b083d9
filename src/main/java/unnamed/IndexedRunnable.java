package unnamed;

/**
 * Main-thread tasks over an EventLogger; kind selects the task. Kind 14 starts following the
 * process lifecycle (undone by AnalyticsTask kind 0).
 */
public final class IndexedRunnable implements Runnable {
    public final EventLogger logger;
    public final int kind;

    public IndexedRunnable(EventLogger logger, int kind) {
        this.logger = logger;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 14:
                TrailLifecycleObserver.register(logger);
                return;
            default:
                return;
        }
    }
}
