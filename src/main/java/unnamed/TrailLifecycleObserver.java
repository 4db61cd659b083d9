/*
 * Ties one EventLogger to the process lifecycle. register makes an observer, remembers it per
 * logger and adds it; unregister removes that same observer. onStart hands the staleness check to
 * the logger's executor, while onStop runs the throttle directly on the main thread.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.WeakHashMap;
import java.util.concurrent.RejectedExecutionException;

/**
 * Follows the app process going to the foreground and background for an EventLogger: in the
 * foreground a stale session is expired, in the background the session is written out. Added
 * and removed on the main thread.
 */
public final class TrailLifecycleObserver implements DefaultLifecycleObserver {
    /**
     * Weakly keyed by logger; it holds one observer per logger, the one from that logger's latest
     * register.
     */
    private static final WeakHashMap registered = new WeakHashMap();

    public final EventLogger logger;

    public TrailLifecycleObserver(EventLogger logger) {
        this.logger = logger;
    }

    public static void register(EventLogger logger) {
        TrailLifecycleObserver observer = new TrailLifecycleObserver(logger);
        registered.put(logger, observer);
        // A lifecycle that has already started delivers onStart at once to a newly added observer,
        // so registering while in the foreground runs an expiry check right away.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
    }

    public static void unregister(EventLogger logger) {
        TrailLifecycleObserver observer = (TrailLifecycleObserver) registered.remove(logger);
        if (observer != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(observer);
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        final SessionRecorder recorder = logger.settings;
        try {
            // The recorder is fixed when the task is made, not when it runs.
            logger.executor.execute(recorder::expireIfStale);
        } catch (RejectedExecutionException e) {
            // the logger is shut down
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        logger.throttle.run();
    }
}
