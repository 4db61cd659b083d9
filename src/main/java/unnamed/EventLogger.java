/*
 * Provides event logging through a process-wide instance. getInstance returns whatever has been
 * stored in instanceRef, or a default instance whose collaborators are all null. Both logging
 * methods return early for the default instance, so its null executor is never used. Accepted
 * events are queued on executor as tasks that hold this logger and the event.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

public final class EventLogger {

    public static final AtomicReference instanceRef = new AtomicReference<EventLogger>();

    public static final EventLogger defaultInstance;

    static {
        defaultInstance = new EventLogger();
    }

    public final SessionRecorder settings;
    public final IngestUploader store;
    public final InstallReferrerTracker client;
    public final ScheduledThreadPoolExecutor executor;
    public final ScheduledThreadPoolExecutor timeoutExecutor;

    public final ThrottledCall throttle;
    public final Handler mainHandler;

    /**
     * Volatile, so a change made on one thread is seen by the logging methods on others. Events
     * are dropped while this is true.
     */
    public volatile boolean enabled;

    public static EventLogger getInstance() {
            EventLogger instance = (EventLogger) instanceRef.get();
            if (instance != null) {
            return instance;
        }

        return defaultInstance;
    }

    // For default instance
    public EventLogger() {
        settings = null;
        store = null;
        client = null;
        executor = null;
        timeoutExecutor = null;
        throttle = null;
        mainHandler = null;
        enabled = false;
    }

    public EventLogger(
            SessionRecorder settings,
            IngestUploader store,
            InstallReferrerTracker client,
            ScheduledThreadPoolExecutor executor,
            ScheduledThreadPoolExecutor timeoutExecutor,
            boolean firstEvent) {
        this.settings = settings;
        this.store = store;
        this.client = client;
        this.executor = executor;
        this.timeoutExecutor = timeoutExecutor;
        this.enabled = firstEvent;
        // The handler is bound to the main looper, and the startup task posted through it runs
        // there later, not during construction.
        this.mainHandler = new Handler(Looper.getMainLooper());

        this.throttle = new ThrottledCall(new IndexedTask(this, 9), 3);

        mainHandler.post(new IndexedRunnable(this, 14));
    }

    public final void recordEvent(long duration, String event) {
        // Events are dropped when they are empty or when the duration is zero or negative.
        if (this == defaultInstance || enabled || event.isEmpty() || duration <= 0) {
            return;
        }

        executor.execute(new RecordEventTask(this, event, duration));
    }

    public final void logEvent(String event) {
        // A fixed duration of 1 lets the event pass the positive-duration check in recordEvent.
        recordEvent(1L, event);
    }

    public final void logEventAsync(String event) {
        // Has the same guards as recordEvent except the duration check.
        if (this == defaultInstance || enabled || event.isEmpty()) {
            return;
        }

        executor.execute(new DispatchTask2(12, this, event));
    }


}
