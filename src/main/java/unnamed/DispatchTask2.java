/*
 * Runnable whose kind picks its task: set a LiveData value, run a counted engine task and release
 * its count, or record an event name on a logger's settings.
 */
package unnamed;

/**
 * Merged task class; kind selects the task. Kind 5 sets a LiveData's value on the main thread
 * (IapUnlockStatusManager.postValue). Kind 11 runs a counted PlaybackEngine task. Kind 12 appends a named event to the active trail
 * session of an EventLogger (logEventAsync), on the logger's I/O executor.
 */
public final class DispatchTask2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public DispatchTask2(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                ((androidx.lifecycle.MutableLiveData) owner).setValue(arg);
                return;
            case 11: {
                // A counted PlaybackEngine task: runs it, then drops the engine's pending count and
                // wakes awaitOutput, even when the task failed.
                PlaybackEngine engine = (PlaybackEngine) owner;
                try {
                    ((Runnable) arg).run();
                } finally {
                    engine.pendingTasks.decrementAndGet();
                    // notifyAll needs the queue's monitor, so the lock is taken only to wake the
                    // threads that wait on it.
                    synchronized (engine.queue) {
                        engine.queue.notifyAll();
                    }
                }
                return;
            }
            case 12:
                ((EventLogger) owner).settings.recordActivity((String) arg);
                return;
            // Unknown kinds do nothing.
            default:
                return;
        }
    }
}
