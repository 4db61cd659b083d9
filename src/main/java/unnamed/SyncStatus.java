/*
 * Describes a sync progress value as an immutable state code, optional HTTP code and message, with
 * shared constants for the common states.
 */
package unnamed;

/**
 * Sync progress as SyncController publishes it. state: 0 idle, 2 syncing, 3 synced, 4 failed
 * (reset to idle after a pause), 5 refused by the server (code is the HTTP code).
 */
public final class SyncStatus {
    public static final SyncStatus IDLE = new SyncStatus(0, 0, null);
    public static final SyncStatus SYNCING = new SyncStatus(2, 0, null);
    /**
     * STARTED and FINISHED are the same instances as SYNCING and SYNCED, so comparing them with ==
     * works.
     */
    public static final SyncStatus STARTED = SYNCING;
    public static final SyncStatus SYNCED = new SyncStatus(3, 0, null);
    public static final SyncStatus FINISHED = SYNCED;

    public final int state;
    public final int code;
    public final String message;

    public SyncStatus(int state, int code, String message) {
        this.state = state;
        this.code = code;
        this.message = message;
    }

    public static SyncStatus error(int code, String message) {
        // Always state 4; the code and message come from the caller.
        return new SyncStatus(4, code, message);
    }

    @Override
    public final String toString() {
        return "SyncStatus(state=" + state + ", code=" + code + ", message=" + message + ")";
    }
}
