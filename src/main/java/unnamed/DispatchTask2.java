package unnamed;

/**
 * Merged task class; kind selects the task. Kind 12 appends a named event to the active trail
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
            case 12:
                ((EventLogger) owner).settings.recordActivity((String) arg);
                return;
            default:
                return;
        }
    }
}
